package imaging

import android.graphics.BitmapFactory
import android.media.ExifInterface

/**
 * The size an image is shown at: the decoded bounds, with width and height swapped when the EXIF
 * orientation turns the picture by 90 or 270 degrees.
 */
object ImageSizeDecoder {
    /**
     * options must already hold decoded bounds, for example from a decode with inJustDecodeBounds
     * set.
     */
    fun decode(path: String, options: BitmapFactory.Options): Pair<Int, Int> {
        val width = options.outWidth
        val height = options.outHeight
        // A missing or unreadable file counts as normal orientation, so the decoded size is kept.
        val orientation = try {
            ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } catch (e: Exception) {
            ExifInterface.ORIENTATION_NORMAL
        }
        return when (orientation) {
            // Transpose and transverse also turn the picture by 90 degrees (with a flip). For
            // example, 400x300 becomes 300x400.
            ExifInterface.ORIENTATION_ROTATE_90,
            ExifInterface.ORIENTATION_ROTATE_270,
            ExifInterface.ORIENTATION_TRANSPOSE,
            ExifInterface.ORIENTATION_TRANSVERSE -> height to width
            else -> width to height
        }
    }
}
