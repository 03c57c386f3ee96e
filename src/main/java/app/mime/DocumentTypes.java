/*
 * Builds, once at class initialization, a list holding one instance of each of nine document file
 * types in the order given. getTypes returns that same list to every caller, so these instances
 * and their arrays are shared.
 */
package app.mime;

import org.jetbrains.annotations.NotNull;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class DocumentTypes {
    /**
     * Java array covariance lets this DocumentFileType array feed a List<FileType>.
     */
    @NotNull
    public static final List<FileType> types = CollectionsKt.listOf(new DocumentFileType[]{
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

    @NotNull
    public static final List<FileType> getTypes() {
        return types;
    }
}
