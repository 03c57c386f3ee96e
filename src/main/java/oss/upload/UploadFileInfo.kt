/*
 * Builds FileInfo records for uploading, either directly from a File or, for a Uri, through
 * UploadFileResolver.
 */
package oss.upload

import app.AppHolder
import android.net.Uri
import android.webkit.MimeTypeMap
import app.util.getFileMd5
import upload.model.FileInfo
import java.io.File

fun File.fileToFileInfo(): FileInfo {
    // When the MIME map has no entry, the bare extension is used as the type, e.g. "xyz".
    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(this.extension) ?: this.extension
    return FileInfo(
        fileName = this.name,
        fileSize = this.length(),
        fileType = mimeType,
        uri = Uri.fromFile(this),
        md5 = getFileMd5(this),
        file = this
    )
}

fun Uri.toFileInfo(
    originName: String = ""
): FileInfo {
    return UploadFileResolver.resolveFileInfo(AppHolder.application, this, originName)
}
