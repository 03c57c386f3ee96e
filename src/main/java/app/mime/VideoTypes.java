package app.mime;

import il.l_2;
import java.util.List;
import zh.u_2;

public final class VideoTypes {
    @l_2
    public static final List<FileType> types = u_2.O(new FileType[]{
            new Mp4FileType(),
            new AviFileType(),
            new MatroskaFileType(),
            new AnyVideoType(),
            new UnknownVideoType(),
            new QuickTimeFileType(),
            new PlaceholderVideoType(),
            new M4vFileType()
    });

    @l_2
    public static final List<FileType> getTypes() {
        return types;
    }
}
