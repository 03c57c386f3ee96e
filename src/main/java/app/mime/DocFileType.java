package app.mime;

import il.l_2;

public final class DocFileType extends DocumentFileType {
    @l_2
    public final String[] mimeTypes = {"application/msword"};
    @l_2
    public final String[] extensions = {"doc"};

    @l_2
    public final Segment[][] signatures = {};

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
