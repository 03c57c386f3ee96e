package app.mime;

import il.l_2;

public final class DocxFileType extends DocumentFileType {
    @l_2
    public final String[] mimeTypes = {"application/vnd.openxmlformats-officedocument.wordprocessingml.document"};
    @l_2
    public final String[] extensions = {""};

    @l_2
    public final Segment[][] signatures = {{new ByteSegment(new byte[]{})}};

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
