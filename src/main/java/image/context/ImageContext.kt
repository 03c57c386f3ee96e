package image.context

import android.content.Context

/**
 * The application context the image module works in.
 */
class ImageContext private constructor(val context: Context) {
    companion object {
        /**
         * Keeps the application context so an activity is not held, falling back to the given
         * context.
         */
        @JvmStatic
        fun get(context: Context): ImageContext = ImageContext(context.applicationContext ?: context)
    }
}
