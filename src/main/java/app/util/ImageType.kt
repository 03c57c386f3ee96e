package app.util

import android.net.Uri
import android.webkit.MimeTypeMap
import app.AppHolder
import java.util.Locale

/**
 * The image's format for events: the subtype of its content type ("jpeg", "png", "webp", ...), else
 * its file extension, else "unknown".
 */
fun Uri.imageType(): String {
    // The resolver can throw for an unknown or inaccessible uri; the extension is tried then.
    val mimeType = try {
        AppHolder.context.contentResolver.getType(this)
    } catch (e: Exception) {
        null
    } ?: lastPathSegment?.substringAfterLast('.', "")?.let {
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase(Locale.US))
    }
    // "image/png" gives "png"; a type without a slash gives an empty subtype and falls through.
    val subtype = mimeType?.substringAfter('/', "")?.lowercase(Locale.US)
    if (!subtype.isNullOrEmpty()) return subtype
    // Text after the last dot of the last segment: "photo.PNG" gives "png".
    val extension = lastPathSegment?.substringAfterLast('.', "")?.lowercase(Locale.US)
    return if (extension.isNullOrEmpty()) "unknown" else extension
}

object ImageType {
    fun fromUri(uri: Uri): String = uri.imageType()
}
