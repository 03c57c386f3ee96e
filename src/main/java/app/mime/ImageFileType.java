/*
 * Base for image-category types, fixing getCategory to FileCategory.Image for every subclass.
 */
package app.mime;

import org.jetbrains.annotations.NotNull;

public abstract class ImageFileType extends FileType {
    @NotNull
    public final FileCategory category = FileCategory.Image;

    @NotNull
    @Override
    public FileCategory getCategory() {
        return category;
    }

}
