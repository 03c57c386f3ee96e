package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Scales the image to the target width and keeps its top: what does not fit below is cut off, the
 * top is never cropped.
 */
class FitStartBitmapTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // At the target width and not too tall, the input is returned as is, with no copy.
        if (toTransform.width == outWidth && toTransform.height <= outHeight) {
            return toTransform
        }
        val scale = outWidth.toFloat() / toTransform.width
        // At least 1 so a thin image still gives a valid bitmap: 1000x10 scaled to width 50 gives
        // 0.5, so 1.
        val scaledHeight = (toTransform.height * scale).toInt().coerceAtLeast(1)
        // Drawing starts at the top with no offset, so anything taller than outHeight is cut at
        // the bottom.
        val height = minOf(outHeight, scaledHeight)
        // A null config falls back to ARGB_8888.
        val config = toTransform.config ?: Bitmap.Config.ARGB_8888
        val result = pool.get(outWidth, height, config)
        val matrix = Matrix().apply { setScale(scale, scale) }
        Canvas(result).drawBitmap(toTransform, matrix, Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG))
        return result
    }

    /**
     * Glide keys its cache on this id, and equals and hashCode agree with it, so all instances
     * count as one transformation.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    override fun equals(other: Any?): Boolean = other is FitStartBitmapTransformation

    override fun hashCode(): Int = ID.hashCode()

    private companion object {
        const val ID = "app.util.FitStartBitmapTransformation"
        val ID_BYTES = ID.toByteArray(Charsets.UTF_8)
    }
}
