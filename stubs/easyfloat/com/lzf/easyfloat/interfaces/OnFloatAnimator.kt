// Stand-in for the EasyFloat library (com.lzf.easyfloat), which no registry here serves: only the
// members the app calls. Written from the app's calls.
package com.lzf.easyfloat.interfaces

import android.animation.Animator
import android.view.View
import android.view.WindowManager
import com.lzf.easyfloat.enums.SidePattern

/** Makes the animators that a float window enters and leaves with; null means none. */
interface OnFloatAnimator {
    fun createEnterAnimator(
        view: View, params: WindowManager.LayoutParams, windowManager: WindowManager, sidePattern: SidePattern
    ): Animator? = null

    fun createExitAnimator(
        view: View, params: WindowManager.LayoutParams, windowManager: WindowManager, sidePattern: SidePattern
    ): Animator? = null
}
