/*
 * Gives the MIME type of a URI or file together with a text message for logs, and reads a content
 * URI's size and display name. The two parse functions first try MimeTypeParser against the image
 * types only and take the first MIME type of the match. When that yields nothing, they hand the
 * source to MediaMetadataRetriever and use the MIME type it reports. Each returns a pair of the
 * MIME type, which may be null, and a message that starts with the path and names the step that
 * produced the result.
 */
package app.mime

import android.content.ContentResolver
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import androidx.annotation.WorkerThread
import java.io.File
import java.io.IOException

/**
 * 获取图片或视频真实的mime type, 不要使用
 */
@Deprecated("dont use this method")
@WorkerThread
fun parseUriMimeType(context: Context, uri: Uri, path: String): Pair<String?, String> {
    var result: Pair<String?, String>? = null

    try {
        val type = MimeTypeParser.detectUriMimeType(context, uri, FileCategory.Image)
        val mime = type?.mimeTypes?.firstOrNull()
        if (type != null && mime != null) {
            // The message lists every MIME type of the matched type, while only the first one is
            // returned.
            result = Pair(mime,  "$path MimeTypeParser - mime is ${type.mimeTypes.joinToString()}")
        }
    } catch (e: IOException) {
        result = Pair(null, "$path FileSignature - IOException")
    }

    if (result == null) {
        // Reached when detection found no image type or the matched type had no MIME type. The
        // retriever is released in finally whatever the outcome.
        val retriever = MediaMetadataRetriever()
        try {
            context.contentResolver.openFileDescriptor(uri, "r")?.use { parcelFileDescriptor ->
                parcelFileDescriptor.fileDescriptor?.let {
                    retriever.setDataSource(it)
                }
            }
            val type = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
            result = Pair(type,  "$path MediaMetadataRetriever - mime is $type")
        } catch (e: Exception) {
            result = Pair(null,  "$path MediaMetadataRetriever - Exception")
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
            }
        }
    }

    return result
}

/**
 * 获取图片或视频真实的mime type, 不要使用
 */
@Deprecated("dont use this method")
@WorkerThread
fun File.parseFileMimeType(): Pair<String?, String> {
    var result: Pair<String?, String>? = null

    try {
        val type = MimeTypeParser.detectFileMimeType(this, FileCategory.Image)
        val mime = type?.mimeTypes?.firstOrNull()
        if (type != null && mime != null) {
            result = Pair(mime,  "$path MimeTypeParser - mime is ${type.mimeTypes.joinToString()}")
        }
    } catch (e: IOException) {
        result = Pair(null, "$path FileSignature - IOException")
    }

    if (result == null) {
        val retriever = MediaMetadataRetriever()
        try {
            // Here the retriever reads straight from the file path instead of through a
            // descriptor.
            retriever.setDataSource(path)
            val type = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
            result = Pair(type,  "$path MediaMetadataRetriever - mime is $type")
        } catch (e: Exception) {
            result = Pair(null,  "$path MediaMetadataRetriever - Exception")
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
            }
        }
    }

    return result
}


fun Uri.getUriSize(context: Context): Long? {
    return when (scheme) {
        ContentResolver.SCHEME_CONTENT -> {
            context.contentResolver.query(this, null, null, null, null)?.use { cursor ->
                val sizeIndex: Int = cursor.getColumnIndex(OpenableColumns.SIZE)
                cursor.moveToFirst()
                try {
                    // Any exception while reading the size or opening the descriptor yields null
                    // instead of propagating.
                    var t = cursor.getLong(sizeIndex)
                    // fall back to the descriptor length when the size column holds 0
                    if (t == 0L) {
                        context.contentResolver.openAssetFileDescriptor(this, "r")?.use {
                            t = it.length
                        }
                    }
                    t
                } catch (e: Exception) {
                    null
                }
            }
        }
        ContentResolver.SCHEME_FILE -> {
            val t = path ?: return null
            // File.length gives 0 for a missing file, so a zero here does not prove the file is
            // empty.
            File(t).length()
        }
        else -> {
            // Schemes other than content and file have no size lookup.
            null
        }
    }
}

fun Uri.getUriDisplayName(context: Context): String? {
    // Only content URIs are looked up. File and other schemes give null, as does a null
    // DISPLAY_NAME cell.
    return when (scheme) {
        ContentResolver.SCHEME_CONTENT -> {
            return context.contentResolver.query(this, null, null, null, null)?.use { cursor ->
                val nameIndex: Int = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                cursor.moveToFirst()
                try {
                    if (!cursor.isNull(nameIndex)) cursor.getString(nameIndex)
                    else null
                } catch (e: Exception) {
                    null
                }
            }
        }
        else -> null
    }
}
