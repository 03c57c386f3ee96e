package app.mime;

import il.l_2;

public abstract class FileType {
    @l_2
    abstract public String[] getMimeTypes();
    @l_2
    abstract public String[] getExtensions();
    @l_2
    abstract public FileCategory getCategory();
    @l_2
    abstract public Segment[][] getSignatures();

}
