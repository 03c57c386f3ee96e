/*
 * Builds a GradientDrawable from styled XML attributes and keeps the last applied stroke width, so
 * the stroke colour can later change while the width stays as it was. create reads fill colour,
 * radii and stroke from the RoundedGradientDrawable styleable and applies them to a new instance.
 */
package app.uikit

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.util.intDpToPx
import com.pelneren.moss.common.uikit.R

class RoundedGradientDrawable : GradientDrawable() {

    /**
     * Only applyStroke updates this and setStrokeColor reuses it, so it stays 0 until applyStroke
     * runs.
     */
    var strokeWidth = 0

    fun setStrokeColor(color: Int) = applyStroke(strokeWidth, color)

    fun applyStroke(width: Int, color: Int) {
        this.strokeWidth = width
        setStroke(width, color)
    }

    companion object {
        fun create(context: Context, attrs: AttributeSet?): RoundedGradientDrawable {
            val a = context.obtainStyledAttributes(attrs, R.styleable.RoundedGradientDrawable)
            val fillColor = a.getColor(
                R.styleable.RoundedGradientDrawable_fillColor,
                ContextCompat.getColor(
                    context,
                    R.color.drawable_default_color
                )
            )
            // When an attribute is absent, the uniform radius falls back to intDpToPx(12) and the
            // colours to drawable_default_color.
            val radius = a.getDimensionPixelSize(R.styleable.RoundedGradientDrawable_cornerRadius, intDpToPx(12))
            val topLeft = a.getDimensionPixelSize(R.styleable.RoundedGradientDrawable_topLeftRadius, 0)
            val topRight = a.getDimensionPixelSize(R.styleable.RoundedGradientDrawable_topRightRadius, 0)
            val bottomLeft = a.getDimensionPixelSize(R.styleable.RoundedGradientDrawable_bottomLeftRadius, 0)
            val bottomRight = a.getDimensionPixelSize(R.styleable.RoundedGradientDrawable_bottomRightRadius, 0)
            val strokeColor = a.getColor(
                R.styleable.RoundedGradientDrawable_strokeColor,
                ContextCompat.getColor(
                    context,
                    R.color.drawable_default_color
                )
            )
            val strokeWidth = a.getDimensionPixelSize(R.styleable.RoundedGradientDrawable_strokeWidth, 0)
            a.recycle()

            val drawable = RoundedGradientDrawable().apply {
                setColor(fillColor)
                // Any positive per-corner radius switches to cornerRadii and ignores the uniform
                // radius. For example, topLeft 8 with the rest 0 rounds only that corner and
                // leaves the others square.
                if (topLeft > 0 || topRight > 0 || bottomLeft > 0 || bottomRight > 0) {
                    // radii pairs in order: top-left, top-right, bottom-right, bottom-left
                    cornerRadii = floatArrayOf(
                        topLeft.toFloat(),
                        topLeft.toFloat(),
                        topRight.toFloat(),
                        topRight.toFloat(),
                        bottomRight.toFloat(),
                        bottomRight.toFloat(),
                        bottomLeft.toFloat(),
                        bottomLeft.toFloat()
                    )
                } else {
                    cornerRadius = radius.toFloat()
                }

                // Goes through applyStroke rather than setStroke, so strokeWidth keeps the width
                // for later setStrokeColor calls.
                applyStroke(strokeWidth, strokeColor)
            }

            return drawable
        }
    }
}
