package app.mime;

import il.l_2;

public final class Mp4FileType extends VideoFileType {
    @l_2
    public final String[] mimeTypes = {"video/mp4"};
    @l_2
    public final String[] extensions = {"", "", "", "", ""};

    @l_2
    public final Segment[][] signatures = {
            {new ByteSegment(new byte[]{}), new ByteSegment(new byte[]{}), new ByteSegment(new byte[]{})},
            {new SkipSignature(4), new ByteSegment(new byte[]{}), new ByteSegment(new byte[]{})},
            {new SkipSignature(4), new ByteSegment(new byte[]{}), new ByteSegment(new byte[]{})}
    };

    @l_2
    @Override
    public String[] getMimeTypes() {
        return mimeTypes;
    }

    @l_2
    @Override
    public String[] getExtensions() {
        return extensions;
    }

    @l_2
    @Override
    public Segment[][] getSignatures() {
        return signatures;
    }
}
