// Stands for uCrop's OverlayView (not served here): dims what lies outside the crop rectangle and
// draws its frame and grid. Own small replacement.
package com.yalantis.ucrop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.View

/**
 * Dims the area outside the crop rectangle, or outside the circle inscribed in it, then draws the
 * grid and frame inside it; the rectangle comes only from setTargetRect.
 */
open class OverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val cropViewRect = RectF()
    /**
     * Only stored here: unlike uCrop, where freestyle mode lets the user drag the frame's corners
     * and edges, this view handles no touches.
     */
    private var freestyleCropEnabled = false
    private var dimmedColor = 0x8C000000.toInt()
    private var circleDimmedLayer = false
    private var showCropFrame = true
    private var showCropGrid = true
    private var gridRowCount = 2
    private var gridColumnCount = 2
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = 0xFFFFFFFF.toInt(); strokeWidth = 2f }
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = 0x80FFFFFF.toInt(); strokeWidth = 1f }

    /** The crop rectangle to draw around, in this view's coordinates. */
    fun setTargetRect(rect: RectF) {
        cropViewRect.set(rect)
        invalidate()
    }

    fun setFreestyleCropEnabled(enabled: Boolean) {
        freestyleCropEnabled = enabled
    }

    fun isFreestyleCropEnabled(): Boolean = freestyleCropEnabled

    fun setDimmedColor(color: Int) {
        dimmedColor = color
        invalidate()
    }

    fun setCircleDimmedLayer(circle: Boolean) {
        circleDimmedLayer = circle
        invalidate()
    }

    fun setShowCropFrame(show: Boolean) {
        showCropFrame = show
        invalidate()
    }

    fun setCropFrameColor(color: Int) {
        framePaint.color = color
        invalidate()
    }

    fun setCropFrameStrokeWidth(width: Int) {
        framePaint.strokeWidth = width.toFloat()
        invalidate()
    }

    fun setShowCropGrid(show: Boolean) {
        showCropGrid = show
        invalidate()
    }

    fun setCropGridRowCount(count: Int) {
        gridRowCount = count
        invalidate()
    }

    fun setCropGridColumnCount(count: Int) {
        gridColumnCount = count
        invalidate()
    }

    fun setCropGridColor(color: Int) {
        gridPaint.color = color
        invalidate()
    }

    fun setCropGridStrokeWidth(width: Int) {
        gridPaint.strokeWidth = width.toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (cropViewRect.isEmpty) return
        canvas.save()
        val path = Path()
        if (circleDimmedLayer) {
            path.addCircle(cropViewRect.centerX(), cropViewRect.centerY(), minOf(cropViewRect.width(), cropViewRect.height()) / 2f, Path.Direction.CW)
        } else {
            path.addRect(cropViewRect, Path.Direction.CW)
        }
        @Suppress("DEPRECATION")
        canvas.clipPath(path, Region.Op.DIFFERENCE)
        canvas.drawColor(dimmedColor)
        canvas.restore()
        if (showCropGrid) {
            for (i in 1..gridRowCount) {
                val y = cropViewRect.top + cropViewRect.height() * i / (gridRowCount + 1)
                canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, gridPaint)
            }
            for (i in 1..gridColumnCount) {
                val x = cropViewRect.left + cropViewRect.width() * i / (gridColumnCount + 1)
                canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, gridPaint)
            }
        }
        if (showCropFrame) {
            canvas.drawRect(cropViewRect, framePaint)
        }
    }
}
