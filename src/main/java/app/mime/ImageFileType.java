package app.mime;

import il.l_2;

public abstract class ImageFileType extends FileType {
    @l_2
    public final FileCategory category = FileCategory.Image;

    @l_2
    @Override
    public FileCategory getCategory() {
        return category;
    }

}
