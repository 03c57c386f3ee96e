/*
 * A text span that draws its character range with a left-to-right, two-color gradient instead of
 * the paint's plain color. The layout calls getSize first, which measures the range, stores the
 * width in measuredWidth and copies the paint's font metrics into the line's metrics. draw then
 * measures again, builds a new shader for the current x and draws on the given baseline.
 */
package app.typography

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.style.ReplacementSpan
import kotlin.math.sin

class GradientTextSpan(
    @JvmField val startColor: Int,
    @JvmField val endColor: Int
) : ReplacementSpan() {
    @JvmField
    var measuredWidth: Int = 0
    /**
     * The colors are assigned to stops 0 and 1 in this order, so startColor sits at x and endColor
     * at x plus the text width.
     */
    val gradientColors = intArrayOf(startColor, endColor)
    val gradientStops = floatArrayOf(0f, 1f)

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val textWidth = paint.measureText(text, start, end)

        // The gradient spans the text width from x, raised by sin(9.66 rad) of that width.
        val shader = LinearGradient(
            x,
            0f,
            x + textWidth,
            textWidth * sin(9.66f),
            gradientColors,
            gradientStops,
            Shader.TileMode.CLAMP
        )
        // The shader is set on the Paint object the layout passed in.
        paint.shader = shader

        canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // toInt truncates, so a width of 37.8 px is reported as 37.
        measuredWidth = paint.measureText(text, start, end).toInt()
        val metrics = paint.fontMetricsInt
        // fm is null when the caller needs only the width; otherwise the paint's own metrics are
        // written so this span measures the same height as plain text in that paint.
        fm?.let {
            it.top = metrics.top
            it.ascent = metrics.ascent
            it.descent = metrics.descent
            it.bottom = metrics.bottom
        }
        return measuredWidth
    }
}
