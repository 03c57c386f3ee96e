/*
 * Encodes a Bitmap as JPEG or PNG into either the shared image collection or a private cache
 * folder, with compressBitmap doing the encoding for both. saveToGallery registers a MediaStore
 * entry first and then writes through its stream, while saveToCache writes a plain file. Both name
 * the file from the current time in seconds and return null on failure.
 */
package share.image

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.AppHolder
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

fun saveToGallery(
    context: Context,
    bitmap: Bitmap?,
    fileFormat: ImageFormat = ImageFormat.JPG
): Uri? {
    var savedUri: Uri? = null
    try {
        // The value is in seconds because DATE_ADDED and DATE_MODIFIED take seconds, so 5999 ms
        // gives 5, and two saves within one second get the same name.
        val timestamp = System.currentTimeMillis() / 1000
        val displayName = "hailuo_$timestamp.${fileFormat.extension}"

        val values = ContentValues().apply {
            put(MediaStore.Images.Media.MIME_TYPE, fileFormat.mimeType)
            put(MediaStore.Images.Media.DATE_ADDED, timestamp)
            put(MediaStore.Images.Media.DATE_MODIFIED, timestamp)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.IS_PENDING, 0)
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM + "/hailuo"
                )
            } else {
                val dir = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    "hailuo"
                )
                // Below Android 10 the entry points DATA at a real path, so the folder must exist
                // first, and if it can't be made, nothing is inserted.
                if ((dir.exists() || dir.mkdirs()).not()) return null
                val file = File(dir, displayName)
                put(MediaStore.Images.Media.DATA, file.absolutePath)
            }
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
        }

        val resolver = context.contentResolver
        // insert only creates the row, and the bytes follow through openOutputStream; a null row
        // ends the call with null.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: return null

        resolver.openOutputStream(uri)?.use {
            // savedUri becomes the uri only when a bitmap was given and the encoding succeeded,
            // and a null stream leaves it null.
            savedUri = if (bitmap != null && compressBitmap(
                    bitmap,
                    it,
                    if (fileFormat === ImageFormat.PNG) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                )
            ) {
                uri
            } else {
                null
            }
            // The entry is updated and scanned even when nothing was written
            resolver.update(uri, values, null, null)
            // Only before Android 10 is a scan of the new entry requested by broadcast.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                context.sendBroadcast(
                    Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                )
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return savedUri
}

fun saveToCache(bitmap: Bitmap?, fileFormat: ImageFormat = ImageFormat.JPG): File? {
    val timestamp = System.currentTimeMillis() / 1000
    val fileName = "hailuo_$timestamp.${fileFormat.extension}"

    try {
        val dir = File(AppHolder.application.cacheDir.absolutePath, "share_cache")
        if ((dir.exists() || dir.mkdirs()).not()) return null
        // Every earlier file with the prefix is deleted, so share images don't pile up in the
        // folder.
        dir.listFiles()?.forEach {
            if(it.name.startsWith("hailuo_")) {
                it.delete()
            }
        }
        val file = File(dir, fileName)

        // The FileOutputStream is closed after the write; a null bitmap returns null after older files
        // were already deleted.
        val image = bitmap ?: return null
        // use closes the stream even if encoding throws, and the file is returned only on success.
        return if (FileOutputStream(file).use {
                compressBitmap(
                    image,
                    it,
                    if (fileFormat === ImageFormat.PNG) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                )
            }
        ) {
            file
        } else {
            null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}


fun compressBitmap(
    bitmap: Bitmap,
    outputStream: OutputStream,
    compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    quality: Int = 100
): Boolean {
    return try {
        // Any exception from compress becomes false, and PNG, being lossless, ignores quality.
        bitmap.compress(compressFormat, quality, outputStream)
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
