/*
 * Animates RecyclerView items with a slide and a fade. An added item starts one view-height below
 * its place, fully transparent, then moves up while fading in. A removed item moves down by its
 * height while fading out. Durations, delays and end listeners come from BaseItemAnimator.
 */
package recyclerAnimation

import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView
import jp.wasabeef.recyclerview.animators.BaseItemAnimator

open class FadeItemAnimator : BaseItemAnimator {

    constructor() : super()

    constructor(interpolator: Interpolator) : super()  {
        this.interpolator = interpolator
    }

    /**
     * Sets the start state that animateAddImpl then animates back to zero offset and full opacity,
     * so it must run first.
     */
    override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.apply {
            translationY = height.toFloat()
            alpha = 0f
        }
    }

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate().apply {
            translationY(0f)
            alpha(1f)
            duration = addDuration
            interpolator = this@FadeItemAnimator.interpolator
            setListener(DefaultAddAnimatorListener(holder))
            startDelay = getAddDelay(holder)
            start()
        }
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate().apply {
            // The offset is read when the animation starts, so the slide distance equals the
            // item's current height.
            translationY(holder.itemView.height.toFloat())
            alpha(0f)
            duration = removeDuration
            interpolator = this@FadeItemAnimator.interpolator
            setListener(DefaultRemoveAnimatorListener(holder))
            startDelay = getRemoveDelay(holder)
            start()
        }
    }

}
