// Stands for uCrop's GestureCropImageView (not served here): a CropImageView the user drags and
// pinches; on release the image is put back over the crop rectangle. Own small replacement.
package com.yalantis.ucrop.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector

/**
 * Drags and pinches move the image, and release snaps it back over the crop; unlike uCrop, no
 * rotation or double-tap zoom is handled, so isRotateEnabled does nothing.
 */
open class GestureCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CropImageView(context, attrs, defStyleAttr) {

    var isScaleEnabled: Boolean = true
    var isRotateEnabled: Boolean = true

    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val target = (currentScale * detector.scaleFactor).coerceAtMost(maxScale())
            postScale(target / currentScale, detector.focusX, detector.focusY)
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isScaleEnabled) {
            scaleDetector.onTouchEvent(event)
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                if (event.pointerCount == 1) {
                    postTranslate(event.x - lastX, event.y - lastY)
                }
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> setImageToWrapCropBounds()
        }
        return true
    }
}
