/*
 * Frame layout that hosts a full-size CenterCropTextureView and clips all child drawing to a
 * rounded rectangle matching its own bounds. The clip path is rebuilt whenever the size or
 * cornerRadius changes, and dispatchDraw applies it around the children's drawing.
 */
package com.pelneren.moss.common.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.pelneren.moss.common.util.ThemeRes
import app.util.dpToPxFloat

class RoundedCornerTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Corner radius in pixels
     */
    var cornerRadius: Float = 8f.dpToPxFloat()
        set(value) {
            if (field != value) {
                field = value
                updateClipPath()
            }
        }

    val textureView: CenterCropTextureView

    private val clipPath = Path()
    private val bounds = RectF()

    init {
        textureView = CenterCropTextureView(context).also {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }

        setWillNotDraw(false)

        context.obtainStyledAttributes(attrs, ThemeRes.styleable.RoundedCornerTextureView).also {
            // Reads the XML radius, falling back to the 8dp default; the setter's path rebuild
            // returns early here because the view has no size yet.
            cornerRadius = it.getDimension(ThemeRes.styleable.RoundedCornerTextureView_cornerRadius, cornerRadius.toFloat())
        }.recycle()
    }

    private fun updateClipPath() {
        // With no size there are no bounds to round, so building waits for onSizeChanged.
        if (width <= 0 || height <= 0) return

        clipPath.reset()
        clipPath.addRoundRect(bounds, cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW)
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        // Clipping before super.dispatchDraw rounds the texture content as well as any other
        // children.
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The bounds must be set before updateClipPath reads them to build the path.
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        updateClipPath()
    }

}
