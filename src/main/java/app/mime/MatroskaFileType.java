/*
 * Declares the video/x-matroska type with the mkv extension and a single signature row of two
 * ByteSegments. The Video category comes from VideoFileType, and the getters return the arrays as
 * stored, shared by all callers.
 */
package app.mime;

import org.jetbrains.annotations.NotNull;

public final class MatroskaFileType extends VideoFileType {
    @NotNull
    public final String[] mimeTypes = {"video/x-matroska"};
    @NotNull
    public final String[] extensions = {"mkv"};

    @NotNull
    public final Segment[][] signatures = {{new ByteSegment(new byte[]{}), new ByteSegment(new byte[]{})}};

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
