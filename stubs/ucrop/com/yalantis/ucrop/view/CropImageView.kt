// Stands for uCrop's CropImageView (not served here): a TransformImageView with a crop rectangle
// that keeps the image covering it and cuts the covered part out into the output uri.
// Own small replacement.
package com.yalantis.ucrop.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import com.yalantis.ucrop.callback.BitmapCropCallback
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

open class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TransformImageView(context, attrs, defStyleAttr) {

    private val cropRect = RectF()
    private var cropRectFixed = false
    private var aspectRatio = SOURCE_IMAGE_ASPECT_RATIO.toFloat()
    private var maxScaleMultiplier = DEFAULT_MAX_SCALE_MULTIPLIER
    private var wrapAnimDuration = DEFAULT_IMAGE_TO_CROP_BOUNDS_ANIM_DURATION.toLong()
    private var maxResultImageSizeX = 0
    private var maxResultImageSizeY = 0

    /** Told whenever the crop rectangle changes (the overlay draws it). */
    var cropBoundsChangeListener: ((RectF) -> Unit)? = null

    /** Width / height of the crop rectangle; SOURCE_IMAGE_ASPECT_RATIO follows the image. */
    val targetAspectRatio: Float
        get() = aspectRatio

    fun setTargetAspectRatio(targetAspectRatio: Float) {
        aspectRatio = targetAspectRatio
        if (!cropRectFixed) {
            computeCropRect()
        }
    }

    /** Sets the crop rectangle in view coordinates; it then no longer follows the aspect ratio. */
    fun setCropRect(rect: RectF) {
        // A rectangle taken before the first layout is empty: the crop keeps following the view.
        if (rect.isEmpty) return
        // Keeps the previous aspect ratio, unlike uCrop, which sets the target ratio to this
        // rectangle's width over height.
        cropRectFixed = true
        cropRect.set(rect)
        cropBoundsChangeListener?.invoke(RectF(cropRect))
        setImageToWrapCropBounds()
    }

    fun getCropRect(): RectF = RectF(cropRect)

    fun setMaxScaleMultiplier(multiplier: Float) {
        maxScaleMultiplier = multiplier
    }

    /** The image snaps back at once here; the duration is kept for callers that read it. */
    fun setImageToWrapCropBoundsAnimDuration(duration: Long) {
        wrapAnimDuration = duration
    }

    fun getImageToWrapCropBoundsAnimDuration(): Long = wrapAnimDuration

    fun setMaxResultImageSizeX(size: Int) {
        maxResultImageSizeX = size
    }

    fun setMaxResultImageSizeY(size: Int) {
        maxResultImageSizeY = size
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed && !cropRectFixed) {
            computeCropRect()
            placeImage()
        }
    }

    override fun onImageLaidOut() {
        if (!cropRectFixed) {
            computeCropRect()
        }
        placeImage()
    }

    private fun computeCropRect() {
        val w = (width - paddingLeft - paddingRight).toFloat()
        val h = (height - paddingTop - paddingBottom).toFloat()
        if (w <= 0 || h <= 0) return
        val bitmap = viewBitmap
        val ratio = when {
            aspectRatio > 0 -> aspectRatio
            bitmap != null && bitmap.height > 0 -> bitmap.width.toFloat() / bitmap.height
            else -> w / h
        }
        val cw: Float
        val ch: Float
        if (w / h > ratio) {
            ch = h
            cw = h * ratio
        } else {
            cw = w
            ch = w / ratio
        }
        val l = paddingLeft + (w - cw) / 2f
        val t = paddingTop + (h - ch) / 2f
        cropRect.set(l, t, l + cw, t + ch)
        cropBoundsChangeListener?.invoke(RectF(cropRect))
    }

    /** Scales the image to just cover the crop rectangle and centres it there. */
    private fun placeImage() {
        val bitmap = viewBitmap ?: return
        if (cropRect.isEmpty) {
            applyMatrix()
            return
        }
        val scale = max(cropRect.width() / bitmap.width, cropRect.height() / bitmap.height)
        currentImageMatrix.reset()
        currentImageMatrix.postScale(scale, scale)
        currentImageMatrix.postTranslate(
            cropRect.centerX() - bitmap.width * scale / 2f,
            cropRect.centerY() - bitmap.height * scale / 2f
        )
        applyMatrix()
    }

    private fun imageBounds(): RectF? {
        val bitmap = viewBitmap ?: return null
        val r = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        currentImageMatrix.mapRect(r)
        return r
    }

    /** Moves and, if needed, scales the image so that it covers the crop rectangle again. */
    fun setImageToWrapCropBounds() {
        var bounds = imageBounds() ?: return
        if (cropRect.isEmpty) return
        val need = max(cropRect.width() / bounds.width(), cropRect.height() / bounds.height())
        if (need > 1f) {
            currentImageMatrix.postScale(need, need, cropRect.centerX(), cropRect.centerY())
            bounds = imageBounds() ?: return
        }
        var dx = 0f
        var dy = 0f
        if (bounds.left > cropRect.left) dx = cropRect.left - bounds.left
        if (bounds.right < cropRect.right) dx = cropRect.right - bounds.right
        if (bounds.top > cropRect.top) dy = cropRect.top - bounds.top
        if (bounds.bottom < cropRect.bottom) dy = cropRect.bottom - bounds.bottom
        currentImageMatrix.postTranslate(dx, dy)
        applyMatrix()
    }

    /** Largest scale the user may zoom to: the cover scale times the multiplier. */
    protected fun maxScale(): Float {
        val bitmap = viewBitmap ?: return Float.MAX_VALUE
        if (cropRect.isEmpty) return Float.MAX_VALUE
        return max(cropRect.width() / bitmap.width, cropRect.height() / bitmap.height) * maxScaleMultiplier
    }

    /**
     * Draws the part of the image under the crop rectangle into a new bitmap (capped at the max
     * result size), writes it to the output uri and reports on the main thread.
     */
    fun cropAndSaveImage(compressFormat: Bitmap.CompressFormat, compressQuality: Int, cropCallback: BitmapCropCallback) {
        // Drawing and writing run on the calling thread and only the callbacks are posted, unlike
        // uCrop, which crops and writes in a background task.
        val main = Handler(Looper.getMainLooper())
        val bitmap = viewBitmap
        val output = imageOutputUri
        if (bitmap == null || output == null || cropRect.isEmpty) {
            main.post { cropCallback.onCropFailure(IllegalStateException("No image or crop bounds to crop")) }
            return
        }
        setImageToWrapCropBounds()
        val scale = currentScale
        var outW = max(1, (cropRect.width() / scale).roundToInt())
        var outH = max(1, (cropRect.height() / scale).roundToInt())
        if (maxResultImageSizeX > 0 && maxResultImageSizeY > 0 && (outW > maxResultImageSizeX || outH > maxResultImageSizeY)) {
            val f = min(maxResultImageSizeX.toFloat() / outW, maxResultImageSizeY.toFloat() / outH)
            outW = max(1, (outW * f).roundToInt())
            outH = max(1, (outH * f).roundToInt())
        }
        val drawMatrix = Matrix(currentImageMatrix)
        drawMatrix.postTranslate(-cropRect.left, -cropRect.top)
        drawMatrix.postScale(outW / cropRect.width(), outH / cropRect.height())
        val inverse = Matrix()
        currentImageMatrix.invert(inverse)
        val source = RectF(cropRect)
        inverse.mapRect(source)
        try {
            val result = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888)
            Canvas(result).drawBitmap(bitmap, drawMatrix, Paint(Paint.FILTER_BITMAP_FLAG))
            val stream = if (output.scheme == null || output.scheme == "file") {
                FileOutputStream(File(output.path!!))
            } else {
                context.contentResolver.openOutputStream(output)
                    ?: throw IllegalStateException("Cannot open $output")
            }
            stream.use { result.compress(compressFormat, compressQuality, it) }
            val offsetX = source.left.roundToInt()
            val offsetY = source.top.roundToInt()
            main.post { cropCallback.onBitmapCropped(output, offsetX, offsetY, outW, outH) }
        } catch (e: Exception) {
            main.post { cropCallback.onCropFailure(e) }
        }
    }

    companion object {
        const val DEFAULT_MAX_BITMAP_SIZE = 2048
        const val DEFAULT_IMAGE_TO_CROP_BOUNDS_ANIM_DURATION = 500
        const val DEFAULT_MAX_SCALE_MULTIPLIER = 10.0f
        const val SOURCE_IMAGE_ASPECT_RATIO = 0f
    }
}
