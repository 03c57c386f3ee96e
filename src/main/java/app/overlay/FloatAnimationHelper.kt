/*
 * Builds enter and exit animators for a floating window by handing its view, layout params, window
 * manager and side pattern to the animator in FloatConfig. Both methods return null when no
 * animator is configured.
 */
package app.overlay

import android.animation.Animator
import android.view.View
import android.view.WindowManager
import com.lzf.easyfloat.data.FloatConfig

/**
 * 悬浮窗动画助手类
 * 用于创建悬浮窗的显示和隐藏动画
 */
internal class FloatAnimationHelper(
    private val view: View,
    private val params: WindowManager.LayoutParams,
    private val windowManager: WindowManager,
    private val config: FloatConfig
) {

    /**
     * 创建显示动画
     * @return 动画对象，如果未设置动画则返回null
     */
    fun createShowAnimator(): Animator? {
        return config.floatAnimator?.createEnterAnimator(view, params, windowManager, config.sidePattern)
    }

    /**
     * 创建隐藏动画
     * @return 动画对象，如果未设置动画则返回null
     */
    fun createHideAnimator(): Animator? {
        return config.floatAnimator?.createExitAnimator(view, params, windowManager, config.sidePattern)
    }
}
