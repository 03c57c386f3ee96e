// Stands for uCrop's TransformImageView (not served here): an ImageView that loads a bitmap from a
// uri and moves, scales and rotates it with its own matrix. Own small replacement.
package com.yalantis.ucrop.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import java.io.FileNotFoundException
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * Decodes the uri into a bitmap and shows it through a matrix, which the scale, move and rotate
 * calls edit, copy into the ImageView and report to the listener.
 */
open class TransformImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    interface TransformImageListener {
        fun onLoadComplete()

        fun onLoadFailure(e: Exception)

        fun onRotate(currentAngle: Float)

        fun onScale(currentScale: Float)
    }

    protected val currentImageMatrix = Matrix()
    private var imageListener: TransformImageListener? = null

    /** The decoded source, at most [maxBitmapSize] on its longer side. */
    var viewBitmap: Bitmap? = null
        protected set
    var imageInputUri: Uri? = null
        protected set
    var imageOutputUri: Uri? = null
        protected set

    /** Longer side the source is decoded down to; 0 picks twice the view's size. */
    var maxBitmapSize: Int = 0

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setTransformImageListener(listener: TransformImageListener?) {
        imageListener = listener
    }

    /** Decodes [imageUri] and shows it; the crop result is written to [outputUri]. */
    @Throws(Exception::class)
    open fun setImageUri(imageUri: Uri, outputUri: Uri?) {
        imageInputUri = imageUri
        imageOutputUri = outputUri
        // Unlike uCrop, which decodes in the background and applies the EXIF orientation, this
        // decodes on the calling thread and shows the image unrotated; failures go to
        // onLoadFailure instead of being thrown.
        try {
            val bitmap = decode(imageUri) ?: throw IllegalArgumentException("Cannot decode image: $imageUri")
            viewBitmap = bitmap
            setImageBitmap(bitmap)
            onImageLaidOut()
            imageListener?.onLoadComplete()
        } catch (e: Exception) {
            imageListener?.onLoadFailure(e)
        }
    }

    private fun decode(uri: Uri): Bitmap? {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        (resolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())).use {
            BitmapFactory.decodeStream(it, null, bounds)
        }
        val limit = if (maxBitmapSize > 0) maxBitmapSize else CropImageView.DEFAULT_MAX_BITMAP_SIZE
        var sample = 1
        while (bounds.outWidth / sample > limit || bounds.outHeight / sample > limit) {
            sample *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        return resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    }

    /** Called once a bitmap is shown, to place it. */
    protected open fun onImageLaidOut() {
        applyMatrix()
    }

    protected fun applyMatrix() {
        imageMatrix = Matrix(currentImageMatrix)
    }

    val currentScale: Float
        get() {
            val v = FloatArray(9)
            currentImageMatrix.getValues(v)
            return sqrt(v[Matrix.MSCALE_X] * v[Matrix.MSCALE_X] + v[Matrix.MSKEW_Y] * v[Matrix.MSKEW_Y])
        }

    val currentAngle: Float
        get() {
            val v = FloatArray(9)
            currentImageMatrix.getValues(v)
            return -Math.toDegrees(atan2(v[Matrix.MSKEW_X].toDouble(), v[Matrix.MSCALE_X].toDouble())).toFloat()
        }

    open fun postScale(deltaScale: Float, px: Float, py: Float) {
        if (deltaScale != 0f) {
            currentImageMatrix.postScale(deltaScale, deltaScale, px, py)
            applyMatrix()
            imageListener?.onScale(currentScale)
        }
    }

    open fun postTranslate(deltaX: Float, deltaY: Float) {
        if (deltaX != 0f || deltaY != 0f) {
            currentImageMatrix.postTranslate(deltaX, deltaY)
            applyMatrix()
        }
    }

    /** Rotates by [deltaAngle] degrees around the view's centre. */
    fun postRotate(deltaAngle: Float) {
        postRotate(deltaAngle, width / 2f, height / 2f)
    }

    open fun postRotate(deltaAngle: Float, px: Float, py: Float) {
        if (deltaAngle != 0f) {
            currentImageMatrix.postRotate(deltaAngle, px, py)
            applyMatrix()
            imageListener?.onRotate(currentAngle)
        }
    }
}
