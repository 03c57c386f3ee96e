package app.mime;

import il.l_2;
import java.util.List;
import zh.u_2;

public final class DocumentTypes {
    @l_2
    public static final List<FileType> types = u_2.O(new DocumentFileType[]{
            new PdfFileType(),
            new DocxFileType(),
            new DocFileType(),
            new XlsFileType(),
            new XlsxFileType(),
            new TextFileType(),
            new PowerPointFileType(),
            new PptxFileType(),
            new CsvFileType()
    });

    @l_2
    public static final List<FileType> getTypes() {
        return types;
    }
}
