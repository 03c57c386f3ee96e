/*
 * Declares the video/x-msvideo type with the avi extension and a single signature row. The getters
 * return these field arrays themselves, and the Video category comes from VideoFileType.
 */
package app.mime;

import org.jetbrains.annotations.NotNull;

public final class AviFileType extends VideoFileType {
    @NotNull
    public final String[] mimeTypes = {"video/x-msvideo"};
    @NotNull
    public final String[] extensions = {"avi"};

    /**
     * Segments run in array order: a ByteSegment, then a SkipSignature of size 4, then two more
     * ByteSegments.
     */
    @NotNull
    public final Segment[][] signatures = {
            {new ByteSegment(new byte[]{}), new SkipSignature(4), new ByteSegment(new byte[]{}), new ByteSegment(new byte[]{})}
    };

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
