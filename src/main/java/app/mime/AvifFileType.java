/*
 * Declares the image/avif type with the avif extension and one signature row. The Image category
 * is inherited from ImageFileType, and each getter returns its field's array.
 */
package app.mime;

import org.jetbrains.annotations.NotNull;

public final class AvifFileType extends ImageFileType {
    @NotNull
    public final String[] mimeTypes = {"image/avif"};
    @NotNull
    public final String[] extensions = {"avif"};

    /**
     * The row opens with a size-4 SkipSignature, so both CharSegments come after it.
     */
    @NotNull
    public final Segment[][] signatures = {{new SkipSignature(4),new CharSegment(new char[]{}),new CharSegment(new char[]{})}};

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
