// Stands for uCrop's UCropView (not served here): a frame holding the GestureCropImageView and the
// OverlayView that draws its crop rectangle. Own small replacement.
package com.yalantis.ucrop.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

open class UCropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val cropImageView: GestureCropImageView = GestureCropImageView(context)
    val overlayView: OverlayView = OverlayView(context)

    init {
        addView(cropImageView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(overlayView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // One-way only: overlay changes never reach the image view, unlike uCrop.
        cropImageView.cropBoundsChangeListener = { overlayView.setTargetRect(it) }
    }

    override fun shouldDelayChildPressedState(): Boolean = false
}
