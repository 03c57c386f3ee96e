// Stands for uCrop's UCropFragment (not served here): a fragment that shows the image in a
// UCropView, lets the user move/scale it under the crop frame and writes the cropped bitmap to the
// output uri. Own small replacement with the members the app calls.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.CropImageView
import com.yalantis.ucrop.view.TransformImageView
import com.yalantis.ucrop.view.UCropView

open class UCropFragment : Fragment() {

    private var hostCallback: UCropFragmentCallback? = null
    private var cropView: UCropView? = null

    /** Result handed to [UCropFragmentCallback.onCropFinish]. */
    class UCropResult(@JvmField var mResultCode: Int, @JvmField var mResultData: Intent?)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostCallback = (parentFragment as? UCropFragmentCallback) ?: (context as? UCropFragmentCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = FrameLayout(inflater.context)
        val view = UCropView(inflater.context)
        root.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        cropView = view
        val args = arguments ?: return root
        setupViews(root, args)
        view.cropImageView.setTransformImageListener(object : TransformImageView.TransformImageListener {
            override fun onLoadComplete() {
                hostCallback?.loadingProgress(false)
            }

            override fun onLoadFailure(e: Exception) {
                hostCallback?.onCropFinish(getError(e))
            }

            override fun onRotate(currentAngle: Float) {}

            override fun onScale(currentScale: Float) {}
        })
        val input = args.getParcelable<Uri>(UCrop.EXTRA_INPUT_URI)
        val output = args.getParcelable<Uri>(UCrop.EXTRA_OUTPUT_URI)
        if (input != null && output != null) {
            hostCallback?.loadingProgress(true)
            try {
                view.cropImageView.setImageUri(input, output)
            } catch (e: Exception) {
                hostCallback?.onCropFinish(getError(e))
            }
        } else {
            hostCallback?.onCropFinish(getError(NullPointerException("Both input and output Uri must be specified")))
        }
        return root
    }

    /** Applies the request's options (aspect ratio, result size, gestures, frame) to the crop view. */
    open fun setupViews(view: View, bundle: Bundle?) {
        val ucrop = cropView ?: return
        bundle ?: return
        val image = ucrop.cropImageView
        val x = bundle.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0f)
        val y = bundle.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0f)
        image.setTargetAspectRatio(if (x > 0 && y > 0) x / y else CropImageView.SOURCE_IMAGE_ASPECT_RATIO.toFloat())
        val maxX = bundle.getInt(UCrop.EXTRA_MAX_SIZE_X, 0)
        val maxY = bundle.getInt(UCrop.EXTRA_MAX_SIZE_Y, 0)
        if (maxX > 0 && maxY > 0) {
            image.setMaxResultImageSizeX(maxX)
            image.setMaxResultImageSizeY(maxY)
        }
        val gestures = bundle.getIntArray(UCrop.Options.EXTRA_ALLOWED_GESTURES)
        val first = gestures?.firstOrNull() ?: UCropActivity.ALL
        image.isScaleEnabled = first == UCropActivity.SCALE || first == UCropActivity.ALL
        image.isRotateEnabled = first == UCropActivity.ROTATE || first == UCropActivity.ALL
        ucrop.overlayView.setCircleDimmedLayer(bundle.getBoolean(UCrop.Options.EXTRA_CIRCLE_DIMMED_LAYER, false))
        ucrop.overlayView.setShowCropFrame(bundle.getBoolean(UCrop.Options.EXTRA_SHOW_CROP_FRAME, true))
        ucrop.overlayView.setShowCropGrid(bundle.getBoolean(UCrop.Options.EXTRA_SHOW_CROP_GRID, true))
    }

    /** Crops the shown image to the frame and reports through the host callback. */
    open fun cropAndSaveImage() {
        val ucrop = cropView ?: return
        val args = arguments ?: Bundle()
        val format = args.getString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME)
            ?.let { name -> Bitmap.CompressFormat.values().firstOrNull { it.name == name } }
            ?: DEFAULT_COMPRESS_FORMAT
        val quality = args.getInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, DEFAULT_COMPRESS_QUALITY)
        hostCallback?.loadingProgress(true)
        ucrop.cropImageView.cropAndSaveImage(format, quality, object : BitmapCropCallback {
            override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
                hostCallback?.onCropFinish(
                    getResult(resultUri, ucrop.cropImageView.targetAspectRatio, offsetX, offsetY, imageWidth, imageHeight)
                )
                hostCallback?.loadingProgress(false)
            }

            override fun onCropFailure(t: Throwable) {
                hostCallback?.onCropFinish(getError(t))
            }
        })
    }

    protected fun getResult(
        uri: Uri,
        resultAspectRatio: Float,
        offsetX: Int,
        offsetY: Int,
        imageWidth: Int,
        imageHeight: Int
    ): UCropResult = UCropResult(
        Activity.RESULT_OK,
        Intent()
            .putExtra(UCrop.EXTRA_OUTPUT_URI, uri)
            .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, resultAspectRatio)
            .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, imageWidth)
            .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, imageHeight)
            .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_X, offsetX)
            .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_Y, offsetY)
    )

    protected fun getError(throwable: Throwable): UCropResult =
        UCropResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, throwable))

    companion object {
        @JvmField
        val DEFAULT_COMPRESS_FORMAT: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
        const val DEFAULT_COMPRESS_QUALITY = 90

        @JvmStatic
        fun newInstance(bundle: Bundle): UCropFragment = UCropFragment().apply { arguments = bundle }
    }
}
