/*
 * Turns a Uri into a FileInfo of name, size, MIME type, MD5 and a local File. Content Uris take
 * the type from the resolver and take name, size and a readable data path from the first cursor
 * row; if there is no readable data file, the content is copied into the cache. File Uris read the
 * File directly. Any other scheme keeps the last path segment as the name and has no file. A size
 * still at zero or below is queried from the Uri at the end.
 */
package oss.upload

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import app.mime.getUriSize
import app.util.UriFileUtils
import com.pelneren.moss.common.util.isNotNullOrBlank
import account.login.runOrNull
import upload.model.FileInfo
import java.io.File

fun resolveFileInfo(context: Context, uri: Uri, originName: String = ""): FileInfo {
    var fileName = uri.lastPathSegment ?: ""
    var fileSize: Long = 0
    var fileMime = ""
    var fileObj: File? = null

    when (uri.scheme) {
        ContentResolver.SCHEME_CONTENT -> {
            val cr = context.contentResolver
            fileMime = cr.getType(uri) ?: ""
            val cursor = cr.query(uri, null, null, null, null)
            cursor?.use {
                val columnIndex = it.getColumnIndex(OpenableColumns.SIZE)
                val columnDisplayName = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val displayName = it.getColumnIndex("title")
                val dataIndex = it.getColumnIndex(MediaStore.Video.Media.DATA)
                val volumeIndex = it.getColumnIndex(MediaStore.Video.Media.DATA)

                if (it.moveToFirst()) {
                    val displayNameStr = runOrNull { getDisplayName(it, columnDisplayName) }
                    fileSize = runOrNull { getSize(it, columnIndex) } ?: 0
                    val title = runOrNull { getTitle(it, displayName) }
                    val dataPath = runOrNull { getDataPath(it, dataIndex) }
                    // Each column read goes through runOrNull. A null result makes the size 0 and
                    // lets the name fall through to the next source, and a data file is kept only
                    // if it can be read.
                    val data = runOrNull { getDataFile(it, volumeIndex) }?.takeIf { file -> file.canRead() }

                    fileName = when {
                        originName.isNotNullOrBlank() -> originName
                        displayNameStr.isNotNullOrBlank() -> displayNameStr!!
                        title.isNotNullOrBlank() -> "${title}.$fileMime"
                        dataPath.isNotNullOrBlank() -> runOrNull { getFileNameFromPath(dataPath) } ?: fileName
                        else -> fileName
                    }

                    // Using the readable data file avoids a copy; otherwise the content is copied
                    // into the cache under a name made safe by toCacheFileName.
                    fileObj = data ?: UriFileUtils.copyToCache(context, uri, toCacheFileName(fileName))
                }
            }
        }

        ContentResolver.SCHEME_FILE -> {
            val file = File(uri.path.toString())
            fileObj = file
            fileName = if (originName.isNotNullOrBlank()) originName else file.name
            fileSize = file.length()
            // An extension with no known MIME type, such as xyz, is stored as the bare extension.
            fileMime = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(file.extension)
                ?: file.extension
        }
    }

    if (fileSize <= 0) {
        fileSize = runOrNull { queryFileSize(uri, context) } ?: 0
    }

    return FileInfo(
        fileName,
        fileSize,
        fileMime,
        uri,
        UriFileUtils.computeMd5(fileObj),
        fileObj
    )
}

private fun getDisplayName(cursor: Cursor, index: Int): String {
    return cursor.getString(index)
}

private fun getSize(cursor: Cursor, index: Int): Long {
    return cursor.getLong(index)
}

private fun getTitle(cursor: Cursor, index: Int): String {
    return cursor.getString(index)
}

private fun getDataPath(cursor: Cursor, index: Int): String {
    return cursor.getString(index)
}

private fun getDataFile(cursor: Cursor, index: Int): File {
    return File(cursor.getString(index))
}

private fun toCacheFileName(name: String): String {
    val single = name.replace('/', '_').replace('\\', '_')
    // Path separators become underscores so the name stays one segment, so a/b gives a_b. A name
    // of . or .. gets a leading underscore so it cannot name the current or parent folder.
    return if (single == "." || single == "..") "_$single" else single
}

// 用于获取文件名的辅助函数
internal fun getFileNameFromPath(path: String?): String? {
    // With no slash, lastIndexOf gives -1, so the whole path is returned; /sdcard/a.jpg gives
    // a.jpg.
    return path?.substring(path.lastIndexOf("/") + 1)
}

private fun queryFileSize(uri: Uri, context: Context): Long? = uri.getUriSize(context)
