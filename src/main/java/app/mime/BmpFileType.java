package app.mime;

import il.l_2;

public final class BmpFileType extends ImageFileType {
    @l_2
    public final String[] mimeTypes = {"image/bmp"};
    @l_2
    public final String[] extensions = {"bmp"};

    @l_2
    public final Segment[][] signatures = {{new ByteSegment(new byte[]{0x42,0x4D }) }};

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
