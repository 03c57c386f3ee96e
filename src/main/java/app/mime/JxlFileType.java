package app.mime;

import il.l_2;

public final class JxlFileType extends ImageFileType {
    @l_2
    public final String[] mimeTypes = {"image/jxl"};
    @l_2
    public final String[] extensions = {""};

    @l_2
    public final Segment[][] signatures = {
            {new ByteSegment(new byte[]{(byte) 0xFF, 0x0A}) },
            {new SkipSignature(4),
            new CharSegment(new char[]{})}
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
