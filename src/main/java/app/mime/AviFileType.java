package app.mime;

import il.l_2;

public final class AviFileType extends VideoFileType {
    @l_2
    public final String[] mimeTypes = {"video/x-msvideo"};
    @l_2
    public final String[] extensions = {"avi"};

    @l_2
    public final Segment[][] signatures = {
            {new ByteSegment(new byte[]{}), new SkipSignature(4), new ByteSegment(new byte[]{}), new ByteSegment(new byte[]{})}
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
