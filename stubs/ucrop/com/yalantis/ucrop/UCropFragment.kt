// Stands for uCrop's crop fragment (com.yalantis:ucrop, not served), an image cropping engine: a
// plain stand-in with no crop gestures. It shows the source image; cropAndSaveImage takes the
// centred part of the aspect ratio, scales it down to the maximum result size and writes it as
// JPEG to the output uri, then tells the host.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import kotlin.math.min
import kotlin.math.roundToInt

open class UCropFragment : Fragment() {

    class UCropResult(@JvmField val mResultCode: Int, @JvmField val mResultData: Intent)

    /**
     * When neither the activity nor the parent fragment implements UCropFragmentCallback, this
     * stub still runs and silently drops the progress and result calls, whereas uCrop throws a
     * ClassCastException when it is attached to such a host.
     */
    private val callback: UCropFragmentCallback?
        get() = (activity as? UCropFragmentCallback) ?: (parentFragment as? UCropFragmentCallback)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        ImageView(inflater.context).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setupViews(this, arguments)
        }

    /** Shows the source image in the view that [onCreateView] made. */
    open fun setupViews(view: View, args: Bundle?) {
        val uri: Uri? = args?.getParcelable(UCrop.EXTRA_INPUT_URI)
        if (view is ImageView && uri != null) {
            view.setImageURI(uri)
        }
    }

    protected fun getResult(uri: Uri?, resultAspectRatio: Float, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int): UCropResult =
        UCropResult(
            Activity.RESULT_OK,
            Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, uri)
                .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, resultAspectRatio)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, imageWidth)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, imageHeight)
                .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_X, offsetX)
                .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_Y, offsetY)
        )

    protected fun getError(throwable: Throwable): UCropResult =
        UCropResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, throwable))

    private fun inputUri(): Uri? = arguments?.getParcelable(UCrop.EXTRA_INPUT_URI)

    /**
     * uCrop crops in a background task and reports through its callback later. This stub decodes,
     * crops, scales and writes on the calling thread, so a large image blocks the caller, and
     * loadingProgress(true), loadingProgress(false) and onCropFinish all reach the host before
     * this method returns.
     */
    open fun cropAndSaveImage() {
        val args = arguments ?: Bundle()
        val input = inputUri()
        val output: Uri? = args.getParcelable(UCrop.EXTRA_OUTPUT_URI)
        callback?.loadingProgress(true)
        val result = try {
            val resolver = requireContext().contentResolver
            val source = resolver.openInputStream(input!!).use { BitmapFactory.decodeStream(it) }
                ?: throw IllegalArgumentException("cannot decode $input")
            val ratioX = args.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0f)
            val ratioY = args.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0f)
            var width = source.width
            var height = source.height
            if (ratioX > 0f && ratioY > 0f) {
                if (width * ratioY > height * ratioX) {
                    width = (height * ratioX / ratioY).roundToInt()
                } else {
                    height = (width * ratioY / ratioX).roundToInt()
                }
            }
            var cropped = Bitmap.createBitmap(source, (source.width - width) / 2, (source.height - height) / 2, width, height)
            val maxX = args.getInt(UCrop.EXTRA_MAX_SIZE_X, 0)
            val maxY = args.getInt(UCrop.EXTRA_MAX_SIZE_Y, 0)
            if (maxX > 0 && maxY > 0 && (width > maxX || height > maxY)) {
                val scale = min(maxX.toFloat() / width, maxY.toFloat() / height)
                cropped = Bitmap.createScaledBitmap(cropped, (width * scale).roundToInt(), (height * scale).roundToInt(), true)
            }
            val quality = args.getInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, DEFAULT_COMPRESS_QUALITY)
            val format = args.getString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME)?.let { Bitmap.CompressFormat.valueOf(it) }
            resolver.openOutputStream(output!!).use { cropped.compress(format ?: DEFAULT_COMPRESS_FORMAT, quality, it!!) }
            getResult(output, width.toFloat() / height, (source.width - width) / 2, (source.height - height) / 2, cropped.width, cropped.height)
        } catch (e: Exception) {
            getError(e)
        }
        callback?.loadingProgress(false)
        callback?.onCropFinish(result)
    }

    companion object {
        const val TAG = "UCropFragment"
        const val DEFAULT_COMPRESS_QUALITY = 90

        @JvmField
        val DEFAULT_COMPRESS_FORMAT: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG

        @JvmStatic
        fun newInstance(bundle: Bundle): UCropFragment = UCropFragment().apply { arguments = bundle }
    }
}
