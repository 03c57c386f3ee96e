// Stand-in for the NiftySlider library (com.litao.slider), which no registry here serves: only the
// members the app calls. Written from the app's calls.
package com.litao.slider

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

/** The slider the app's layouts use: a [BaseSlider] that an optional [SliderEffect] draws over. */
open class NiftySlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseSlider(context, attrs, defStyleAttr) {

    /** Extra drawing on top of the slider (for example a glow while dragging). */
    interface SliderEffect {
        fun draw(slider: NiftySlider, canvas: Canvas) {}
    }

    private var effect: SliderEffect? = null

    fun setEffect(effect: SliderEffect?) {
        this.effect = effect
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        effect?.draw(this, canvas)
    }
}
