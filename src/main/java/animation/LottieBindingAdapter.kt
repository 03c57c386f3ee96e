/*
 * Binds the startAnim and startProgress layout attributes to a Lottie view: it moves to a valid
 * progress first, then plays or pauses.
 */
package animation

import androidx.databinding.BindingAdapter
import com.airbnb.lottie.LottieAnimationView

object LottieBindingAdapter {

    @JvmStatic
    @BindingAdapter(value = ["startAnim", "startProgress"], requireAll = false)
    fun setAnimationState(lottie: LottieAnimationView, isStart: Boolean, progress: Float) {
        // 先赋进度再决定是否播放
        if (isStart) {
            // Values outside 0..1 keep the current frame, but an unset startProgress arrives as 0f
            // and rewinds the animation.
            if (progress in 0f..1f) {
                lottie.progress = progress
            }
            lottie.playAnimation()
        } else {
            if (progress in 0f..1f) {
                lottie.progress = progress
            }
            lottie.pauseAnimation()
        }
    }
}
