// Stands for Mojito's MojitoView (net.mikaelzero.mojito, not served here): a frame with a
// background and one content view, sized by showImage; a tap dismisses. Own small replacement.
package net.mikaelzero.mojito

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.preview.MojitoViewCallbacks
import net.mikaelzero.mojito.loader.ContentView

open class MojitoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val backgroundView = View(context)
    private val contentContainer = FrameLayout(context)
    private var callback: MojitoViewCallbacks? = null
    private var contentView: View? = null
    var url: String? = null
        private set

    init {
        // The background carries the app's "mojito_background" id when the app defines one, so a
        // page can find it and colour it.
        val backgroundId = resources.getIdentifier("mojito_background", "id", context.packageName)
        if (backgroundId != 0) {
            backgroundView.id = backgroundId
        }
        addView(backgroundView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(contentContainer, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setOnClickListener { callback?.onDismiss2() }
    }

    fun setOnMojitoViewCallback(callback: MojitoViewCallbacks?) {
        this.callback = callback
    }

    /** Shows [content] (for [url]) in this view, replacing what was shown. */
    fun putData(content: ContentView?, url: String?, extra: Any?) {
        this.url = url
        contentContainer.removeAllViews()
        val view = content?.createView() ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        contentView = view
        contentContainer.addView(view, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    /** Gives the content the image's size, fitted into this view and centred. */
    fun showImage(width: Int, height: Int, animate: Boolean) {
        val view = contentView ?: return
        val maxW = if (this.width > 0) this.width else width
        val maxH = if (this.height > 0) this.height else height
        var w = width
        var h = height
        if (w > 0 && h > 0 && (w > maxW || h > maxH)) {
            val f = minOf(maxW.toFloat() / w, maxH.toFloat() / h)
            w = (w * f).toInt()
            h = (h * f).toInt()
        }
        view.layoutParams = LayoutParams(if (w > 0) w else ViewGroup.LayoutParams.MATCH_PARENT, if (h > 0) h else ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        callback?.onLoadingChanged(false)
        callback?.onViewVisible(this, true)
    }
}
