/*
 * Declares the application/msword document type with the doc extension, in the Document category.
 */
package app.mime;

import org.jetbrains.annotations.NotNull;

public final class DocFileType extends DocumentFileType {
    @NotNull
    public final String[] mimeTypes = {"application/msword"};
    @NotNull
    public final String[] extensions = {"doc"};

    /**
     * Zero rows: getSignatures returns an empty outer array, never null, so callers can loop over
     * it without a null check.
     */
    @NotNull
    public final Segment[][] signatures = {};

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
