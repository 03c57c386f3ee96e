package app.mime;

import il.l_2;

public final class SvgFileType extends ImageFileType {
    @l_2
    public final String[] mimeTypes = {"image/svg+xml"};
    @l_2
    public final String[] extensions = {"svg"};
    @l_2
    public final Segment[][] signatures = {
            {new CharSegment(new char[]{}) },
            {new CharSegment(new char[]{}) },
            {new ByteSegment(new byte[]{}), new CharSegment(new char[]{}) },
            {new ByteSegment(new byte[]{}), new CharSegment(new char[]{}) }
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
