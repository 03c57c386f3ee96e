/*
 * Image view that takes the width offered by its parent and derives its height from the drawable's
 * aspect ratio; without a drawable it measures normally.
 */
package com.pelneren.moss.common.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.ceil

class FitWidthImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val drawable = this.drawable
        if (drawable == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // The spec size is used whatever the spec mode is.
            val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
            // Rounded up, e.g. width 1080 with a 16x9 drawable gives ceil(1080 * 9 / 16) =
            // ceil(607.5) = 608.
            val measuredHeight = ceil(measuredWidth.toFloat() * drawable.intrinsicHeight / drawable.intrinsicWidth)

            setMeasuredDimension(measuredWidth, measuredHeight.toInt())
        }
    }
}
