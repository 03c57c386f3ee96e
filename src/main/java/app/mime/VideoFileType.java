/*
 * Base for video-category types, fixing getCategory to FileCategory.Video for every subclass.
 */
package app.mime;

import org.jetbrains.annotations.NotNull;

public abstract class VideoFileType extends FileType {
    @NotNull
    public final FileCategory category = FileCategory.Video;

    @NotNull
    @Override
    public FileCategory getCategory() {
        return category;
    }
}
