/*
 * Scales the TextureView content uniformly to cover the whole view and centers it, cropping the
 * overflow. The transform is recomputed when the view or surface size changes, and when a frame
 * arrives while no content size is known yet.
 */
package com.pelneren.moss.common.ui.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.TextureView

/**
 * 按内容宽高比居中裁剪显示的TextureView
 */
class CenterCropTextureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TextureView(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {
    /**
     * Content size in pixels; zero means unknown, and onSurfaceTextureUpdated then takes the
     * view's current size.
     */
    private var contentWidth = 0
    private var contentHeight = 0
    private val transform = Matrix()

    init {
        surfaceTextureListener = this
    }

    private fun updateTransform() {
        if (width == 0 || height == 0 || contentWidth == 0 || contentHeight == 0) return

        transform.reset()

        // The larger of the two fill scales is chosen so both axes are covered. E.g. a 1080x1920
        // view with 1920x1080 content uses 1920/1080 ≈ 1.78, giving a width of about 3413 px,
        // shifted left by about 1167 px.
        val fillScale: Float = if (width.toFloat() / height > contentWidth.toFloat() / contentHeight) {
            width / contentWidth.toFloat()
        } else {
            height / contentHeight.toFloat()
        }

        val zoomWidth = fillScale * contentWidth
        val zoomHeight = fillScale * contentHeight
        val translateX = (width - zoomWidth) * 0.5f
        val translateY = (height - zoomHeight) * 0.5f

        transform.setScale(fillScale, fillScale)
        transform.postTranslate(translateX, translateY)

        setTransform(transform)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateTransform()
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {}

    /**
     * Returning true lets the view release the SurfaceTexture.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        updateTransform()
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        if (contentWidth == 0 || contentHeight == 0) {
            contentWidth = getWidth()
            contentHeight = getHeight()
            updateTransform()
        }
    }
}
