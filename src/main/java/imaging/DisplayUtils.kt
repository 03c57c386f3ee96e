package imaging

import android.content.Context
import android.content.res.Resources

/**
 * Screen size in pixels; without a context the system's display metrics are used.
 */
object DisplayUtils {
    /**
     * Resources.getSystem() gives the system's display metrics, not those of the app's window.
     */
    fun screenWidth(context: Context?): Int =
        (context?.resources ?: Resources.getSystem()).displayMetrics.widthPixels

    fun screenHeight(context: Context?): Int =
        (context?.resources ?: Resources.getSystem()).displayMetrics.heightPixels
}
