package app.mime;

import il.l_2;

public abstract class VideoFileType extends FileType {
    @l_2
    public final FileCategory category = FileCategory.Video;

    @l_2
    @Override
    public FileCategory getCategory() {
        return category;
    }
}
