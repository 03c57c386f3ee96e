/*
 * Draws a pill-shaped bar along the bottom edge of the drawable's bounds, working out its size and
 * place again on every draw call. create returns a Builder whose setters store values that build
 * passes to the private constructor. The drawable keeps one Paint and one RectF and refreshes both
 * in draw. Alpha and colour-filter changes go to that shared paint and ask for a redraw.
 */
package indicator

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * A tab's selection indicator: a rounded bar of fixed [length] and [thickness], centred in the
 * tab's bounds (inside the horizontal margins) and filled with a gradient. Built with [create].
 */
class TabIndicatorDrawable private constructor(
    private val colors: IntArray,
    private val positions: FloatArray?,
    private val thickness: Int,
    private val length: Int,
    private val direction: Direction,
    private val marginStart: Int,
    private val marginEnd: Int,
) : Drawable() {

    enum class Direction { LEFT_RIGHT, RIGHT_LEFT, TOP_BOTTOM, BOTTOM_TOP }

    /**
     * Reused by every draw call rather than allocated for each frame.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bar = RectF()

    override fun draw(canvas: Canvas) {
        val b = bounds
        // Margins wider than the bounds give 0, not a negative width, so the bar then has zero
        // length.
        val available = (b.width() - marginStart - marginEnd).coerceAtLeast(0)
        // A length of 0 (the builder default) fills the available width. Example: bounds 200 wide,
        // margins 10 and 10, length 40 give available 180 and a bar 40 long, whose left edge sits
        // at bounds.left + 10 + 70 = 80.
        val barLength = if (length > 0) minOf(length, available) else available
        // A thickness of 0 uses the bounds' full height. The bar is always pinned to the bottom
        // edge.
        val height = if (thickness > 0) thickness else b.height()
        val left = b.left + marginStart + (available - barLength) / 2f
        bar.set(left, (b.bottom - height).toFloat(), left + barLength, b.bottom.toFloat())
        paint.shader = when {
            colors.size > 1 -> {
                // Horizontal directions run the gradient along the bar's top edge, and vertical
                // ones along its left edge.
                val (x0, y0, x1, y1) = when (direction) {
                    Direction.LEFT_RIGHT -> listOf(bar.left, bar.top, bar.right, bar.top)
                    Direction.RIGHT_LEFT -> listOf(bar.right, bar.top, bar.left, bar.top)
                    Direction.TOP_BOTTOM -> listOf(bar.left, bar.top, bar.left, bar.bottom)
                    Direction.BOTTOM_TOP -> listOf(bar.left, bar.bottom, bar.left, bar.top)
                }
                // Positions are used only when their count matches the colours; otherwise null
                // spreads the colours evenly.
                LinearGradient(x0, y0, x1, y1, colors, positions?.takeIf { it.size == colors.size }, Shader.TileMode.CLAMP)
            }
            else -> null
        }
        // One colour is a plain fill. An empty array leaves the shader null and the paint's colour
        // unchanged.
        if (colors.size == 1) paint.color = colors[0]
        // Half the bar's height as the corner radius makes both ends fully round.
        val radius = bar.height() / 2f
        canvas.drawRoundRect(bar, radius, radius, paint)
    }

    /**
     * This is 0 when no thickness was set.
     */
    override fun getIntrinsicHeight(): Int = thickness

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    class Builder {
        /**
         * By default the bar is opaque white, fills the full height and full width, and has a
         * left-to-right gradient.
         */
        private var colors = intArrayOf(0xFFFFFFFF.toInt())
        private var positions: FloatArray? = null
        private var thickness = 0
        private var length = 0
        private var direction = Direction.LEFT_RIGHT
        private var marginStart = 0
        private var marginEnd = 0

        fun colors(colors: IntArray) = apply { this.colors = colors }
        fun positions(positions: FloatArray) = apply { this.positions = positions }
        fun thickness(px: Int) = apply { thickness = px }
        fun length(px: Int) = apply { length = px }
        fun orientation(direction: Direction) = apply { this.direction = direction }
        fun margin(start: Int, end: Int) = apply {
            marginStart = start
            marginEnd = end
        }

        fun build(): TabIndicatorDrawable =
            TabIndicatorDrawable(colors, positions, thickness, length, direction, marginStart, marginEnd)
    }

    companion object {
        @JvmStatic
        fun create(): Builder = Builder()
    }
}
