package loader

import android.content.Context
import android.view.View
import android.widget.ImageView
import net.mikaelzero.mojito.loader.ContentView

/**
 * The image shown on one preview page. The view is made once and then reused.
 */
class ImageItem(private val context: Context) : ContentView {

    private var view: ImageView? = null

    override fun createView(): View {
        // Only the first call creates the view; later calls return the same view, which cannot be
        // added to two parents.
        return view ?: ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            adjustViewBounds = true
        }.also { view = it }
    }

    /**
     * True when the decoded size is unusable for layout (not known, or larger than the texture
     * limit), so the page falls back to the screen size.
     */
    fun needsScale(width: Int, height: Int): Boolean =
        width <= 0 || height <= 0 || width > MAX_TEXTURE_SIZE || height > MAX_TEXTURE_SIZE

    companion object {
        /**
         * The limit is per side. For example, 5000x3000 falls back to the screen size, while
         * 4000x3000 does not.
         */
        private const val MAX_TEXTURE_SIZE = 4096
    }
}
