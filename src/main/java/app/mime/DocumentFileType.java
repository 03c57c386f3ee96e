/*
 * Base for document-category types: it fixes getCategory to FileCategory.Document and leaves MIME
 * types, extensions and signatures to subclasses.
 */
package app.mime;

import org.jetbrains.annotations.NotNull;

public abstract class DocumentFileType extends FileType {
    @NotNull
    public final FileCategory category = FileCategory.Document;

    @NotNull
    @Override
    public FileCategory getCategory() {
        return category;
    }

}
