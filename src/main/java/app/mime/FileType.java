/*
 * Abstract contract for every file type here: four non-null getters for MIME types, extensions,
 * category and signature rows.
 */
package app.mime;

import org.jetbrains.annotations.NotNull;

public abstract class FileType {
    @NotNull
    abstract public String[] getMimeTypes();
    @NotNull
    abstract public String[] getExtensions();
    @NotNull
    abstract public FileCategory getCategory();
    @NotNull
    abstract public Segment[][] getSignatures();

}
