package app.mime;

import il.l_2;

public final class HeifFileType extends ImageFileType {
    @l_2
    public final String[] mimeTypes = {"image/heif", "image/heic", "image/heif-sequence", "image/heic-sequence"};
    @l_2
    public final String[] extensions = {"heif", "heic", "heis"};

    @l_2
    public final Segment[][] signatures = {
            {new SkipSignature(4), new CharSegment(new char[]{}), new CharSegment(new char[]{})},
            {new SkipSignature(4),new CharSegment(new char[]{}), new CharSegment(new char[]{})},
            {new SkipSignature(4), new CharSegment(new char[]{}), new CharSegment(new char[]{})},
            {new SkipSignature(4), new CharSegment(new char[]{}), new CharSegment(new char[]{})},
            {new SkipSignature(4), new CharSegment(new char[]{}), new CharSegment(new char[]{})},
            {new SkipSignature(4), new CharSegment(new char[]{}), new CharSegment(new char[]{})},
            {new SkipSignature(4), new CharSegment(new char[]{}), new CharSegment(new char[]{})},
            {new SkipSignature(4), new CharSegment(new char[]{}), new CharSegment(new char[]{})}};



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
