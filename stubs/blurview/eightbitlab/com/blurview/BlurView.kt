// Stands for BlurView (eightbitlab.com.blurview.BlurView, not served here), a FrameLayout that
// shows a blurred copy of the views behind it. This stand-in is a plain FrameLayout: setupWith
// keeps the settings it is given but draws the content unblurred, with the frame-clear drawable
// as its background.
package eightbitlab.com.blurview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

open class BlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var blurRadius: Float = 0f
        private set
    var blurAutoUpdate: Boolean = true
        private set
    var blurRoot: ViewGroup? = null
        private set
    var algorithm: BlurAlgorithm? = null
        private set

    fun setupWith(rootView: ViewGroup, algorithm: BlurAlgorithm): BlurView {
        this.blurRoot = rootView
        this.algorithm = algorithm
        return this
    }

    fun setBlurRadius(radius: Float): BlurView {
        blurRadius = radius
        return this
    }

    fun setFrameClearDrawable(drawable: Drawable?): BlurView {
        background = drawable
        return this
    }

    fun setBlurAutoUpdate(enabled: Boolean): BlurView {
        blurAutoUpdate = enabled
        return this
    }

    fun setBlurEnabled(enabled: Boolean): BlurView {
        blurAutoUpdate = enabled
        return this
    }
}
