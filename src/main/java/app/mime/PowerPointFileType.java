/*
 * Declares the application/vnd.ms-powerpoint document type with one extension entry, in the
 * Document category.
 */
package app.mime;

import org.jetbrains.annotations.NotNull;

public final class PowerPointFileType extends DocumentFileType {
    @NotNull
    public final String[] mimeTypes = {"application/vnd.ms-powerpoint"};
    @NotNull
    public final String[] extensions = {""};

    /**
     * No rows, so getSignatures returns a zero-length array, leaving only the MIME type and the
     * extension to describe this type.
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
