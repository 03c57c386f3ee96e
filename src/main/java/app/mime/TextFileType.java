/*
 * Declares the text/plain document type with two extension entries, the first of which is txt.
 */
package app.mime;

import org.jetbrains.annotations.NotNull;

public final class TextFileType extends DocumentFileType {
    @NotNull
    public final String[] mimeTypes = {"text/plain"};
    @NotNull
    public final String[] extensions = {"txt",""};
    /** Text files has no signature*/
    @NotNull
    public final Segment[][] signatures = {};

    /**
     * The getters return the fields themselves, so getSignatures yields the zero-length array
     * above, not null.
     */
    @NotNull
    @Override
    public String[] getMimeTypes() {
        return mimeTypes;
    }

    @NotNull
    @Override
    public String[] getExtensions() {
        return extensions;
    }

    @NotNull
    @Override
    public Segment[][] getSignatures() {
        return signatures;
    }

}
