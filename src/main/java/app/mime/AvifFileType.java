package app.mime;

import il.l_2;

public final class AvifFileType extends ImageFileType {
    @l_2
    public final String[] mimeTypes = {"image/avif"};
    @l_2
    public final String[] extensions = {"avif"};

    @l_2
    public final Segment[][] signatures = {{new SkipSignature(4),new CharSegment(new char[]{}),new CharSegment(new char[]{})}};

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
