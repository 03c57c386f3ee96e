/*
 * Fits the drawable to the view's measured width by scaling it uniformly through the image matrix,
 * and grows the measured height so the scaled image is not cut off; the matrix is rebuilt only
 * when the scale changes.
 */
package com.pelneren.moss.common.ui.view

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class AdaptWidthImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    var scale = 0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (drawable == null) {
            return
        }

        val bitmapW = drawable.intrinsicWidth
        val bitmapH = drawable.intrinsicHeight
        // For example, a measured width of 1080 and a 540 by 300 drawable give scale 2, so the
        // height becomes at least 600.
        val scale = 1f * measuredWidth / bitmapW
        if (this.scale != scale) {
            this.scale = scale
            scaleType = ImageView.ScaleType.MATRIX
            val m: Matrix = imageMatrix
            m.reset()
            m.setScale(scale, scale)
            imageMatrix = m
        }
        if (measuredHeight < bitmapH * scale) {
            setMeasuredDimension(measuredWidth, (bitmapH * scale).toInt())
        }
    }
}
