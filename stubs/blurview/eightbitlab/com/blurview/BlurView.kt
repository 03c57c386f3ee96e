// Stand-in for the BlurView library (eightbitlab.com.blurview), which no registry here serves:
// only the members the app calls. A blur is a whole rendering engine, so this stand-in draws its
// children over a translucent veil instead of a blurred copy of the content behind it.
package eightbitlab.com.blurview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

/** The blur algorithm a [BlurView] is set up with. */
interface BlurAlgorithm

/** The algorithm of API 31 and later. */
class RenderEffectBlur : BlurAlgorithm

/** The algorithm of older devices. */
class RenderScriptBlur(context: Context) : BlurAlgorithm

/** What [BlurView.setupWith] returns, to go on configuring the blur. */
interface BlurViewFacade {
    fun setBlurRadius(radius: Float): BlurViewFacade
    fun setFrameClearDrawable(drawable: Drawable?): BlurViewFacade
    fun setBlurEnabled(enabled: Boolean): BlurViewFacade
    fun setOverlayColor(color: Int): BlurViewFacade
}

/** A frame whose background stands for the blurred content of the root it was set up with. */
open class BlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BlurViewFacade {

    private var root: ViewGroup? = null
    private var algorithm: BlurAlgorithm? = null
    private var enabled = true
    private var overlayColor = Color.argb(0x66, 0, 0, 0)

    init {
        setWillNotDraw(false)
    }

    fun setupWith(root: ViewGroup, algorithm: BlurAlgorithm): BlurViewFacade {
        this.root = root
        this.algorithm = algorithm
        invalidate()
        return this
    }

    /**
     * Radius and frame-clear drawable are ignored here; the library uses both for the blurred
     * copy.
     */
    override fun setBlurRadius(radius: Float): BlurViewFacade = this

    override fun setFrameClearDrawable(drawable: Drawable?): BlurViewFacade = this

    override fun setBlurEnabled(enabled: Boolean): BlurViewFacade {
        this.enabled = enabled
        invalidate()
        return this
    }

    override fun setOverlayColor(color: Int): BlurViewFacade {
        overlayColor = color
        invalidate()
        return this
    }

    override fun onDraw(canvas: Canvas) {
        if (enabled && root != null) canvas.drawColor(overlayColor)
        super.onDraw(canvas)
    }
}
