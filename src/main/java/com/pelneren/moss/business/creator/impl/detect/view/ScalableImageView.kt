package com.pelneren.moss.business.creator.impl.detect.view

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.log.Logger
import com.bumptech.glide.Glide
import java.io.File
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

/**
 * A custom ImageView that supports scaling and translation.
 */
internal class ScalableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** An image file together with its original pixel dimensions */
    internal data class ImageFile(
        /** The source file */
        val file: File,
        /** The original width of the image */
        val originalWidth: Int,
        /** The original height of the image */
        val originalHeight: Int,
    )

    /**
     * Listener for image loading events.
     */
    interface ImageLoadListener {
        /**
         * Called when the image is loaded successfully.
         */
        fun onLoadSucceeded()

        /**
         * Called when the image loading fails.
         */
        fun onLoadFailed()
    }

    /** The load target for glide */
    private var loadTarget: Target<File>? = null

    /** The image file to load */
    private var imageFile: ImageFile? = null

    /** The listener for image loading events */
    private var listener: ImageLoadListener? = null

    /** The scale of the image */
    private var scale: Float = 1f

    /** The translateX of the image */
    private var translateX: Float = 0f

    /** The translateY of the image */
    private var translateY: Float = 0f

    /**
     * Initializes the component by setting up the scale type to matrix.
     */
    init {
        // MATRIX scale type makes the view draw with imageMatrix, so the translation set in
        // applyImageMatrix takes effect instead of a built-in fit.
        scaleType = ImageView.ScaleType.MATRIX
    }

    /**
     * Converts a rectangle from image coordinates to view coordinates
     * using the current scale and translation.
     * 
     * @param imageRect The rectangle in image coordinates
     * @return The rectangle in view coordinates
     */
    fun imageToViewRect(imageRect: RectF): RectF {
        Logger.d(TAG) {
            "imageToViewRect - scale: $scale, translateX: $translateX, translateY: $translateY, rect: $imageRect"
        }
        // The transform is a uniform scale then an offset. With scale 0.5, translate (0, 120),
        // image rect (100, 200, 300, 400) maps to (50, 220, 150, 320).
        val s = scale
        val tx = translateX
        val ty = translateY

        return RectF(
            imageRect.left * s + tx,
            imageRect.top * s + ty,
            imageRect.right * s + tx,
            imageRect.bottom * s + ty
        )
    }


    /**
     * Loads image from a local file.
     * 
     * @param imgFile The image file to load
     * @param listener The listener for loading events
     */
    private fun loadImageFile(imgFile: ImageFile, listener: ImageLoadListener?) {
        try {
            // Check if view has valid size
            if (width == 0 || height == 0) {
                // Before the first layout, width and height are 0 and fitImageToView would give
                // scale 0. The listener is kept so loadPendingImage can finish the load after
                // onSizeChanged.
                Logger.d(TAG) { "View size not ready, waiting for layout" }
                this.listener = listener
                return
            }

            // Fit image to view
            fitImageToView(imgFile)

            // Calculate dimensions
            val fittedWidth = (imgFile.originalWidth * scale).toInt()
            // The image is decoded at the fitted size, so the drawable is already scaled and the
            // matrix only needs to translate it, never to scale it.
            val fittedHeight = (imgFile.originalHeight * scale).toInt()

            // Apply transformations
            applyImageMatrix()

            Logger.d(TAG) {
                "loadImageFile - width: ${imgFile.originalWidth}, height: ${imgFile.originalHeight}, scale: $scale"
            }

            // Load with Glide
            Glide.with(this)
                .load(Uri.fromFile(imgFile.file))
                .override(fittedWidth, fittedHeight)
                .listener(createRequestListener(listener))
                .into(this)

        } catch (e: Exception) {
            // Any exception here reports failure through the listener passed in, not through the
            // stored one.
            Logger.e(TAG) { "loadImageFile error: $e" }
            listener?.onLoadFailed()
        }
    }

    /**
     * Loads an image from a URL into the ImageView.
     * 
     * @param url The URL of the image to load
     * @param listener The listener for loading events
     */
    fun loadImageUrl(url: String, listener: ImageLoadListener) {
        // A previous URL request is cleared first so that its file cannot arrive later and replace
        // the newer image.
        loadTarget?.also { Glide.with(this).clear(it) }
        Logger.d(TAG) { "loadImageUrl - url:$url" }
        loadTarget = Glide.with(this)
            .asFile()
            .load(url)
            .into(object : CustomTarget<File>() {
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    // If the bounds cannot be read, imageFile keeps its old value and neither
                    // listener callback fires.
                    readImageBounds(resource)?.also { imageFile = it }?.also {
                        loadImageFile(it, listener)
                    }
                }

                // Nothing to release, because the file resource is not drawn by this target.
                override fun onLoadCleared(placeholder: Drawable?) = Unit

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    listener.onLoadFailed()
                }
            })
    }

    /** Loads the image from the image file and invoke the listener
     * this function basically call for onSizeChanged
     */
    private fun loadPendingImage() {
        // This runs only when a file is known and the view has a non-zero size. The listener is
        // cleared afterwards, so a later size change reloads the file without firing callbacks
        // again.
        if (imageFile != null && width != 0 && height != 0) {
            imageFile?.also {
                loadImageFile(it, listener)
                listener = null
            }
        }
    }

    /**
     * Returns the current scale factor applied to the image.
     * 
     * @return The scale factor
     */
    fun getImageScale(): Float = scale

    /**
     * Returns the current translation offsets applied to the image.
     * 
     * @return A Pair containing the X and Y translation values
     */
    fun getImageTranslation(): Pair<Float, Float> = Pair(translateX, translateY)

    /**
     * Called when the size of the view changes.
     * Recalculates the image scaling to fit the new view dimensions.
     * 
     * @param w The new width
     * @param h The new height
     * @param oldw The old width
     * @param oldh The old height
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Logger.d(TAG) {
            "onSizeChanged: w:$w h:$h drawable${drawable} viewWidth:$width viewHeight:$height"
        }

        // Posting defers the reload until after the current layout pass has finished.
        post { loadPendingImage() }
    }

    /**
     * Applies the current translation to the image matrix.
     */
    private fun applyImageMatrix() {
        val matrix = Matrix().apply {
            postTranslate(translateX, translateY)
        }
        imageMatrix = matrix
    }

    /**
     * Calculates the appropriate scale and translation values to fit the image
     * within the view while maintaining its aspect ratio.
     * 
     * @param imgFile The image file metadata
     */
    private fun fitImageToView(imgFile: ImageFile) {
        // This scale fits the whole image inside the view. For a 400x300 view and an 800x400
        // image, scaleX is 0.5 and scaleY is 0.75, so scale is 0.5.
        val scaleX = width.toFloat() / imgFile.originalWidth
        val scaleY = height.toFloat() / imgFile.originalHeight
        scale = Math.min(scaleX, scaleY)

        val fittedWidth = (imgFile.originalWidth * scale).toInt()
        val fittedHeight = (imgFile.originalHeight * scale).toInt()

        // The fitted image is centred. In the example above it is 400x200, so translateX is 0 and
        // translateY is (300-200)/2 = 50.
        translateX = (width - fittedWidth) / 2f
        translateY = (height - fittedHeight) / 2f
    }

    /**
     * Creates a request listener for Glide image loading.
     * @param listener The listener for loading events
     * @return A configured RequestListener
     */
    private fun createRequestListener(listener: ImageLoadListener?) = object : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // Returning true stops Glide from setting the resource itself, so the drawable is set
            // here.
            setImageDrawable(resource)
            listener?.onLoadSucceeded()
            return true
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            // Returning true means Glide does not apply its own error handling to the target.
            listener?.onLoadFailed()
            return true
        }
    }

    /**
     * Reads the dimensions of an image file.
     * 
     * @param file The image file
     * @return An ImageFile object with dimensions, or null if reading fails
     */
    private fun readImageBounds(file: File): ImageFile? = try {
        val options = BitmapFactory.Options().apply {
            // Only the dimensions are read and no pixels are decoded. A file that cannot be
            // decoded leaves outWidth and outHeight at or below 0, which gives null.
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(file.absolutePath, options)

        if (options.outWidth > 0 && options.outHeight > 0) {
            ImageFile(
                file = file,
                originalWidth = options.outWidth,
                originalHeight = options.outHeight
            )
        } else null
    } catch (e: Exception) {
        Logger.e(TAG) { "decodeImageFile error: $e" }
        null
    }

    companion object {
        /**
         * Logging tag for debugging purposes
         */
        const val TAG = "ScalableImageView"
    }

}
