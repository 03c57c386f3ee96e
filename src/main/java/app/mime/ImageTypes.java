package app.mime;

import il.l_2;
import java.util.List;
import zh.u_2;

public final class ImageTypes {
    @l_2
    public static final List<FileType> types = u_2.O(new ImageFileType[]{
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

    @l_2
    public static final List<FileType> getTypes() {
        return types;
    }
}
