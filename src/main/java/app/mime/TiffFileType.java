/*
 * Declares the image/tiff type with two extension entries and four signature rows. The getters
 * return the arrays as stored.
 */
package app.mime;

import org.jetbrains.annotations.NotNull;

public final class TiffFileType extends ImageFileType {
    @NotNull
    public final String[] mimeTypes = {"image/tiff"};
    @NotNull
    public final String[] extensions = {"tiff", ""};

    /**
     * Each of the four rows is a single ByteSegment, so all rows share one shape and differ only
     * in their bytes.
     */
    @NotNull
    public final Segment[][] signatures = {{new ByteSegment(new byte[]{})},
            {new ByteSegment(new byte[]{})}, {new ByteSegment(new byte[]{})},
            {new ByteSegment(new byte[]{})}};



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
