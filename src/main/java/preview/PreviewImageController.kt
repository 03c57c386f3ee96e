/*
 * Acts as the Mojito cover layer for the viewer. It binds to the hosting activity, supplies an
 * overlay view, shows or hides that overlay when the viewer reports UI state, and forwards page
 * changes to the config callback. The overlay is either the caller's custom view or an inflated
 * layout with a close button. bindHost should run before getCurrentView, because the view needs
 * the host's activity or context. The host reference and the cached overlay are cleared when the
 * activity is destroyed.
 */
package preview

import app.preview.PreviewViewCallbacks
import app.preview.PreviewHost
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import app.util.runOnceOnDestroy
import com.pelneren.moss.common.util.ThemeRes
import com.pelneren.moss.common.util.statusBarHeight
import com.pelneren.moss.common.util.updateMarginTop

class PreviewImageController(
    private val onShow: ((Activity) -> Unit)?,
    private val config: PreviewConfig,
    private val customView: ((activity: Activity?) -> View)?,
    private val context: Context
) : PreviewViewCallbacks {

    private var attachedContext: PreviewHost? = null
        set(value) {
            field = value
        }

    private var cachedView: View? = null

    override fun bindHost(context: PreviewHost) {
        this.attachedContext = context
        // Only an AppCompatActivity host gets the destroy cleanup and the onShow call; other hosts
        // are stored but never cleared here.
        val activity = context as? AppCompatActivity
        if (activity != null) {
            activity.runOnceOnDestroy {
                attachedContext = null
                cachedView = null
            }
            onShow?.invoke(activity)
        }
    }

    override fun setControlsVisible(ui: Boolean, content: Boolean) {
        // Content takes priority: when content is true the overlay hides whatever ui says, and it
        // shows only when content is false and ui is true.
        if (content) {
            cachedView?.isVisible = false
        } else if (ui) {
            cachedView?.isVisible = true
        }
    }

    override fun setPageRange(currentItem: Int, itemCount: Int) {
        config.onPageChanged?.invoke(currentItem, itemCount)
    }

    override fun setScaleRange(min: Float, max: Float) {

    }

    override fun getCurrentView(): View {
        customView?.let { customView ->
            return customView.invoke(attachedContext as? Activity).also {
                cachedView = it
            }
        }
        val view = LayoutInflater.from(attachedContext?.context).inflate(ThemeRes.layout.preview_cover, null)
        val close = view.findViewById<ImageView>(ThemeRes.id.iv_close)
        // Uses the constructor context for the status bar height, while inflation uses the bound
        // host's context.
        close.updateMarginTop(context.statusBarHeight())
        close.setOnClickListener(::onCloseClick)
        return view.also {
            cachedView = it
        }
    }

    private fun onCloseClick(view: View) {
        (attachedContext as? Activity)?.finish()
    }
}
