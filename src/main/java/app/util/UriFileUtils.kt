package app.util

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

/**
 * File helpers for content the user picks: copies into the cache, file paths of file uris, and
 * MD5 sums.
 */
object UriFileUtils {
    /**
     * Copies the content behind [uri] to [name] in the cache directory; null when it can't be read.
     */
    fun copyToCache(context: Context, uri: Uri, name: String): File? = try {
        // An existing file with that name is overwritten.
        val target = File(context.cacheDir, name)
        // openInputStream may return null, and then nothing is written.
        val input = context.contentResolver.openInputStream(uri) ?: return null
        // Both streams close even when the copy throws, though a partly written file may remain.
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        target
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * The lower-case hex MD5 of the file's bytes; null for a missing or unreadable file.
     */
    fun computeMd5(file: File?): String? {
        if (file == null || !file.isFile) return null
        return try {
            val digest = MessageDigest.getInstance("MD5")
            FileInputStream(file).use { input ->
                val buffer = ByteArray(8192)
                // Reads in 8 KB chunks so a large file is never held in memory whole.
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    digest.update(buffer, 0, read)
                }
            }
            // %02x keeps leading zeros: byte 0x0a gives "0a", and the 16 bytes give 32 chars.
            digest.digest().joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The file a file:// uri (or a plain path) names; null for other schemes.
     */
    fun toFile(uri: Uri): File? = when (uri.scheme) {
        // A uri with no scheme is treated as a plain path.
        null, "file" -> uri.path?.let { File(it) }
        else -> null
    }
}

/**
 * The lower-case hex MD5 of the file's bytes; null when it can't be read.
 */
fun getFileMd5(file: File): String? = UriFileUtils.computeMd5(file)
