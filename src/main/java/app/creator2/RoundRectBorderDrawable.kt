/*
 * Draws only the four corners of a rounded-rectangle border, filled with one color. draw builds a
 * single path from the cached bounds: an outer and an inner rounded rectangle form a ring, then
 * four rectangles cut out the middle of each edge. Color, alpha and color filter changes go to
 * both paints and invalidate.
 */
package app.creator2

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import app.ui.display.dpToPxRounded
import com.pelneren.moss.business.creator.impl.CreatorRes
import com.pelneren.moss.common.util.resColor

/**
 * 用于绘制只保留四角的圆角边框的 Drawable
 */
class RoundRectBorderDrawable : Drawable() {
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Float copy of the last bounds passed to onBoundsChange; inside this class it shadows
     * Drawable's own bounds.
     */
    private val bounds = RectF()
    var color: Int = resColor(CreatorRes.ColorRes.defaultBorderColor)
        set(value) {
            field = value
            strokePaint.color = value
            fillPaint.color = value
            invalidateSelf()
        }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        strokePaint.style = Paint.Style.STROKE
        fillPaint.style = Paint.Style.FILL
        // The color initializer does not run the setter, so fillPaint gets its starting color
        // here.
        fillPaint.color = color
    }

    private fun drawRoundBorder(canvas: Canvas) {
        // Example at density 2 with 300x200 bounds: the stroke is 300/30 = 10 clamped to 3..6,
        // giving 6. The radii are 30 and 20 outside, 24 and 14 inside. The edge gaps start 60 px
        // in horizontally and 40 px vertically.
        val l = bounds.left
        val t = bounds.top
        val r = bounds.right
        val b = bounds.bottom
        // 线的粗细
        val strokeWidth = (bounds.width() / 30).toInt().coerceIn(
            1.5f.dpToPxRounded(),
            3f.dpToPxRounded()
        )
        // 圆角半径
        val roundX = bounds.width() / 10
        val roundY = bounds.height() / 10
        val path = Path()
        // 外圈与内圈圆角矩形，方向相反形成环形边框
        path.reset()
        // Opposite directions let the inner rectangle cancel the outer under the default winding
        // fill, leaving a ring one stroke thick. Inner radii are clamped at zero.
        path.addRoundRect(l, t, r, b, roundX, roundY, Path.Direction.CW)
        path.addRoundRect(
            l + strokeWidth,
            t + strokeWidth,
            r - strokeWidth,
            b - strokeWidth,
            (roundX - strokeWidth).coerceAtLeast(0f),
            (roundY - strokeWidth).coerceAtLeast(0f),
            Path.Direction.CCW
        )
        // 挖空四条边的中段，只保留四角
        val slopeX = bounds.width() * 0.2f
        val slopeY = bounds.height() * 0.2f
        // Each gap rectangle is one stroke wide and wound CCW, so it cancels the ring's winding
        // over that stretch and leaves a hole.
        path.addRect(l, t + slopeY, l + strokeWidth, b - slopeY, Path.Direction.CCW)
        path.addRect(l + slopeX, t, r - slopeX, t + strokeWidth, Path.Direction.CCW)
        path.addRect(r - strokeWidth, t + slopeY, r, b - slopeY, Path.Direction.CCW)
        path.addRect(l + slopeX, b - strokeWidth, r - slopeX, b, Path.Direction.CCW)
        canvas.drawPath(path, fillPaint)
    }

    override fun draw(canvas: Canvas) {
        drawRoundBorder(canvas)
    }

    override fun setAlpha(alpha: Int) {
        strokePaint.alpha = alpha
        fillPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        strokePaint.colorFilter = colorFilter
        fillPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        this.bounds.set(bounds)
    }
}
