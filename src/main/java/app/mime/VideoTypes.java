/*
 * Holds one instance each of eight video file types, created at class initialization and kept in
 * the order written. getTypes returns that single shared list.
 */
package app.mime;

import org.jetbrains.annotations.NotNull;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class VideoTypes {
    /**
     * The element type is FileType, unlike the image and document lists, which use their category
     * base class.
     */
    @NotNull
    public static final List<FileType> types = CollectionsKt.listOf(new FileType[]{
            new Mp4FileType(),
            new AviFileType(),
            new MatroskaFileType(),
            new AnyVideoType(),
            new UnknownVideoType(),
            new QuickTimeFileType(),
            new PlaceholderVideoType(),
            new M4vFileType()
    });

    @NotNull
    public static final List<FileType> getTypes() {
        return types;
    }
}
