package app.mime;

import il.l_2;

public abstract class DocumentFileType extends FileType {
    @l_2
    public final FileCategory category = FileCategory.Document;

    @l_2
    @Override
    public FileCategory getCategory() {
        return category;
    }

}
