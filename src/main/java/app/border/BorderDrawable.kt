/*
 * Draws a dimmed mask over the whole bounds with a rounded-rectangle hole centred in it, then four
 * L-shaped corner marks along the hole's edge. onBoundsChange centres rectSize in the new bounds
 * and stores the result in rectBounds, which both drawing steps read. Both paths rely on the
 * default non-zero winding rule: shapes added in the opposite direction cancel out, which is how
 * the hole and the gaps between the corners are cut.
 */
package app.border

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.Size
import app.util.dpToPxRounded
import com.pelneren.moss.business.creator.impl.CreatorRes
import com.pelneren.moss.common.util.ResourceUtils

class BorderDrawable : Drawable() {
    var borderColor = ResourceUtils.getColor(CreatorRes.ColorRes.border)
        set(value) {
            field = value
            borderPaint.color = value
            strokePaint.color = value
            invalidateSelf()
        }

    /**
     * Length in pixels that each corner mark runs along each edge, measured from the rectangle's
     * corner.
     */
    var cornerLength = 80f.dpToPxRounded().toFloat()
        set(value) {
            field = value
            invalidateSelf()
        }

    var fillColor = ResourceUtils.getColor(CreatorRes.ColorRes.mask)
        set(value) {
            field = value
            fillPaint.color = value
            invalidateSelf()
        }
    var cornerRadius = 36f.dpToPxRounded().toFloat()
        set(value) {
            field = value
            invalidateSelf()
        }

    var strokeWidth = 8f.dpToPxRounded().toFloat()
        set(value) {
            field = value
            strokePaint.strokeWidth = value
            invalidateSelf()
        }

    var rectSize = Size(240f.dpToPxRounded(), 240f.dpToPxRounded())
        set(value) {
            field = value
            invalidateSelf()
        }

    val currentRect: RectF
        get() = RectF(rectBounds)

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = fillColor
        style = Paint.Style.FILL
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Filled, not stroked, because drawCorners builds the corner marks as closed areas.
        style = Paint.Style.FILL
        color = borderColor
    }

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }

    private val path = Path()
    private val rectBounds = RectF()

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        val centerX = bounds.centerX().toFloat()
        val centerY = bounds.centerY().toFloat()
        rectBounds.set(
            centerX - rectSize.width / 2,
            centerY - rectSize.height / 2,
            centerX + rectSize.width / 2,
            centerY + rectSize.height / 2,
        )
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds

        path.reset()
        path.addRect(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            bounds.right.toFloat(),
            bounds.bottom.toFloat(),
            Path.Direction.CW
        )
        // A clockwise outer rectangle plus a counter-clockwise rounded rectangle makes the
        // windings inside the hole sum to zero, so fillPaint leaves the hole clear.
        path.addRoundRect(rectBounds, cornerRadius, cornerRadius, Path.Direction.CCW)
        canvas.drawPath(path, fillPaint)

        drawCorners(canvas)
    }

    // 圆角描边环，反向矩形挖去四条边的中段，只留下四个角
    private fun drawCorners(canvas: Canvas) {
        val l = rectBounds.left
        val t = rectBounds.top
        val r = rectBounds.right
        val b = rectBounds.bottom

        val radius = cornerRadius
        val path = Path()
        path.reset()
        val dir = Path.Direction.CCW

        path.addRoundRect(l, t, r, b, radius, radius, Path.Direction.CW)
        // Inset by strokeWidth, with the radius reduced by the same amount (36dp minus 8dp gives
        // 28dp), so the ring keeps an even width around each curve.
        path.addRoundRect(
            l + strokeWidth,
            t + strokeWidth,
            r - strokeWidth,
            b - strokeWidth,
            radius - strokeWidth,
            radius - strokeWidth,
            dir
        )

        // 左边（竖向）、上边（横向）
        path.addRect(l, t + cornerLength, l + strokeWidth, b - cornerLength, dir)
        // Each counter-clockwise strip spans the ring's width and cancels it between the
        // cornerLength marks; with 240dp sides and an 80dp cornerLength, the middle 80dp of each
        // edge is removed, leaving 80dp arms at each corner.
        path.addRect(l + cornerLength, t, r - cornerLength, t + strokeWidth, dir)

        // 右边（竖向）、下边（横向）
        path.addRect(r - strokeWidth, t + cornerLength, r, b - cornerLength, dir)
        path.addRect(l + cornerLength, b - strokeWidth, r - cornerLength, b, dir)

        canvas.drawPath(path, strokePaint)
    }

    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        borderPaint.alpha = alpha
        strokePaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        borderPaint.colorFilter = colorFilter
        strokePaint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Translucent because the mask has a clear hole and its colour may carry alpha.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
