/*
 * Returns a view to its untransformed state in one call, whatever transforms were applied to it
 * earlier.
 */
package app.multitype

import android.view.View
import kotlin.jvm.JvmStatic

object ViewResetUtil {

    /**
     * 将 View 的变换属性恢复为默认值，并重置其动画的插值器与延迟
     */
    @JvmStatic
    fun resetView(v: View) {
        v.alpha = 1f
        v.scaleY = 1f
        v.scaleX = 1f

        v.translationY = 0f
        v.translationX = 0f
        v.rotation = 0f
        v.rotationY = 0f
        v.rotationX = 0f
        // The pivot moves to the measured centre, so a view 200 pixels high gets a pivotY of 100.
        // Before the view is measured, both pivots are 0.
        v.pivotY = v.measuredHeight / 2f
        v.pivotX = v.measuredWidth / 2f
        v.animate()
            .setInterpolator(null)
            .setStartDelay(0)
    }
}
