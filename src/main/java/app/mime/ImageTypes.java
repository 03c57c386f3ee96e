/*
 * Creates one instance of each of eleven image file types when the class initializes and keeps
 * them in a list in the order written. getTypes returns that one shared list.
 */
package app.mime;

import org.jetbrains.annotations.NotNull;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ImageTypes {
    /**
     * Every element is an ImageFileType, so each reports FileCategory.Image.
     */
    @NotNull
    public static final List<FileType> types = CollectionsKt.listOf(new ImageFileType[]{
            new JpegFileType(),
            new PngFileType(),
            new GifFileType(),
            new EmptyImageType(),
            new BmpFileType(),
            new TiffFileType(),
            new HeifFileType(),
            new AvifFileType(),
            new SvgFileType(),
            new IconFileType(),
            new JxlFileType()
    });

    @NotNull
    public static final List<FileType> getTypes() {
        return types;
    }
}
