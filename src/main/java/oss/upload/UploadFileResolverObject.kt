package oss.upload

import android.content.Context
import android.net.Uri
import upload.model.FileInfo

/**
 * Entry point that callers use as `UploadFileResolver.resolveFileInfo(...)`; the work is done by
 * the top-level resolveFileInfo in UploadFileResolver.kt.
 */
object UploadFileResolver {
    /**
     * originName defaults to empty; the top-level resolveFileInfo decides what empty means.
     */
    fun resolveFileInfo(context: Context, uri: Uri, originName: String = ""): FileInfo =
        oss.upload.resolveFileInfo(context, uri, originName)
}
