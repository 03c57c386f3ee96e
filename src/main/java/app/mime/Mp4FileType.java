/*
 * Declares the video/mp4 type with five extension entries and three signature rows. The Video
 * category is inherited, and each getter returns its field unchanged.
 */
package app.mime;

import org.jetbrains.annotations.NotNull;

public final class Mp4FileType extends VideoFileType {
    @NotNull
    public final String[] mimeTypes = {"video/mp4"};
    @NotNull
    public final String[] extensions = {"", "", "", "", ""};

    /**
     * The first row is three ByteSegments with nothing skipped. The other two each open with a
     * size-4 SkipSignature followed by two ByteSegments, so they share one shape.
     */
    @NotNull
    public final Segment[][] signatures = {
            {new ByteSegment(new byte[]{}), new ByteSegment(new byte[]{}), new ByteSegment(new byte[]{})},
            {new SkipSignature(4), new ByteSegment(new byte[]{}), new ByteSegment(new byte[]{})},
            {new SkipSignature(4), new ByteSegment(new byte[]{}), new ByteSegment(new byte[]{})}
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
