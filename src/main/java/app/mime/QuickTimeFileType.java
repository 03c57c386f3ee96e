/*
 * Declares the video/quicktime type with two extension entries and six signature rows. The Video
 * category is inherited, and the getters return the field arrays as they are.
 */
package app.mime;

import org.jetbrains.annotations.NotNull;

public final class QuickTimeFileType extends VideoFileType {
    @NotNull
    public final String[] mimeTypes = {"video/quicktime"};
    @NotNull
    public final String[] extensions = {"", ""};

    /**
     * All six rows share one shape: a size-4 SkipSignature and then one ByteSegment. They
     * therefore vary only in the bytes of that segment.
     */
    @NotNull
    public final Segment[][] signatures =  {
            {new SkipSignature(4), new ByteSegment(new byte[]{}) },
            {new SkipSignature(4), new ByteSegment(new byte[]{})},
            {new SkipSignature(4), new ByteSegment(new byte[]{})},
            {new SkipSignature(4), new ByteSegment(new byte[]{})},
            {new SkipSignature(4), new ByteSegment(new byte[]{})},
            {new SkipSignature(4), new ByteSegment(new byte[]{})}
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
