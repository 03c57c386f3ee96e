/*
 * Hosts a uCrop image editor inside a fragment, with the crop rectangle taken from a border frame
 * drawn by BorderDrawable. newInstance stores the option bundle as arguments. onCreateView then
 * reads that bundle to wire the views, load the image, limit gestures and lay a blocking view over
 * the crop area. The transform listener and the crop callback report progress, errors and results
 * to the UCropFragmentCallback chosen in onAttach. They also toggle the blocking view, so touches
 * are swallowed while work is pending. rotateByAngle, resetRotation and cropAndSaveImage touch
 * lateinit views, so they work only after onCreateView has run with arguments.
 */
package app.border

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat

import com.pelneren.moss.business.creator.impl.R
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.CropImageView
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.TransformImageView
import com.yalantis.ucrop.view.UCropView

import java.util.Locale

class ImageCropFragment : UCropFragment() {
    private lateinit var gestureCropImageView: GestureCropImageView
    private lateinit var overlayView: OverlayView
    private var callback: UCropFragmentCallback? = null
    private var angleText: TextView? = null

    private var scaleText: TextView? = null
    private var controlsActiveColor = 0
    private var rootViewBackgroundColor = 0
    private var logoColor = 0
    private var showBottomControls = false
    private var blockingView: View? = null
    private lateinit var ucropView: UCropView
    private var compressFormat: Bitmap.CompressFormat = UCropFragment.DEFAULT_COMPRESS_FORMAT
    private var compressQuality = 90
    /**
     * Gesture codes indexed by tab position: 1 allows scale only, 2 rotate only, 3 both.
     * processOptions replaces this array only with a bundle array of exactly ALLOWED_GESTURE_COUNT
     * entries.
     */
    private var allowedGestures: IntArray = intArrayOf(1, 2, 3)
    /**
     * Attached to the crop image view in initiateRootViews, so image loading and gesture changes
     * report back through these four callbacks.
     */
    private val transformListener: TransformImageView.TransformImageListener = object : TransformImageView.TransformImageListener {
        override fun onLoadComplete() {
            // Fades the crop view in over 300 ms once the bitmap is ready, then unblocks touches
            // and ends the progress state that setupViews started.
            ucropView.animate().alpha(1f).setDuration(300).interpolator = AccelerateInterpolator()
            blockingView?.apply { this.isClickable = false }
            callback?.loadingProgress(false)
        }

        override fun onLoadFailure(e: Exception) {
            // A load failure ends the session through onCropFinish with an error result, not
            // through an exception.
            callback?.onCropFinish(getError(e))
        }

        override fun onRotate(currentAngle: Float) {
            setAngleText(currentAngle)
        }

        override fun onScale(currentScale: Float) {
            setScaleText(currentScale)
        }
    }

    /**
     * Rotating by the negative of the current angle brings the image back to zero: at 30° this
     * posts -30°.
     */
    fun resetRotation() {
        gestureCropImageView.postRotate(-gestureCropImageView.currentAngle)
        // Re-fits the image after rotating so it again fills the crop bounds, animated for the
        // duration set in processOptions.
        gestureCropImageView.setImageToWrapCropBounds()
    }

    fun rotateByAngle(angle: Int) {
        gestureCropImageView.postRotate(angle.toFloat())
        gestureCropImageView.setImageToWrapCropBounds()
    }

    /**
     * tabPosition indexes allowedGestures, so it must lie between 0 and 2.
     */
    private fun setAllowedGestures(tabPosition: Int) {
        // 1 = scale, 2 = rotate, 3 = all gestures
        gestureCropImageView.isScaleEnabled =
            allowedGestures[tabPosition] == 1 || allowedGestures[tabPosition] == 3
        gestureCropImageView.isRotateEnabled =
            allowedGestures[tabPosition] == 2 || allowedGestures[tabPosition] == 3
    }

    /**
     * This method reads the input and output uris from the incoming bundle, applies the options and loads the image.
     */
    private fun setImageData(bundle: Bundle) {
        // Both uris are read before processOptions runs, and the options are applied even when a
        // uri turns out to be missing.
        val inputUri = bundle.getParcelable<Uri>(UCrop.EXTRA_INPUT_URI)
        val outputUri = bundle.getParcelable<Uri>(UCrop.EXTRA_OUTPUT_URI)
        processOptions(bundle)
        if (inputUri != null && outputUri != null) {
            try {
                gestureCropImageView.setImageUri(inputUri, outputUri)
            } catch (e: Exception) {
                callback?.onCropFinish(getError(e))
            }
        } else {
            // A missing input or output uri is reported as an error wrapping a
            // NullPointerException with a resource message; nothing is loaded.
            callback?.onCropFinish(getError(NullPointerException(getString(R.string.crop_uri_missing))))
        }
    }

    /**
     * This method extracts [com.yalantis.ucrop.UCrop] options from the [android.os.Bundle]
     * and applies them to the crop image view and the overlay view.
     *
     * @param bundle - UCrop options
     */
    private fun processOptions(bundle: Bundle) {
        // Bitmap compression options
        val compressionFormatName = bundle.getString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME)
        // A missing format name falls back to the library default; a quality that is absent falls
        // back to 90.
        val format = if (compressionFormatName == null) null else Bitmap.CompressFormat.valueOf(compressionFormatName)
        compressFormat = format ?: UCropFragment.DEFAULT_COMPRESS_FORMAT
        compressQuality = bundle.getInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90)


        // Gestures options
        val allowedGestures = bundle.getIntArray(UCrop.Options.EXTRA_ALLOWED_GESTURES)
        // An array of any other length is ignored, and the default {1, 2, 3} stays in use.
        if (allowedGestures != null && allowedGestures.size == ALLOWED_GESTURE_COUNT) {
            this.allowedGestures = allowedGestures
        }

        // Crop image view: bitmap size, scale, animation
        gestureCropImageView.maxBitmapSize = bundle.getInt(UCrop.Options.EXTRA_MAX_BITMAP_SIZE, CropImageView.DEFAULT_MAX_BITMAP_SIZE)
        gestureCropImageView.setMaxScaleMultiplier(bundle.getFloat(UCrop.Options.EXTRA_MAX_SCALE_MULTIPLIER, CropImageView.DEFAULT_MAX_SCALE_MULTIPLIER))
        gestureCropImageView.setImageToWrapCropBoundsAnimDuration(bundle.getInt(UCrop.Options.EXTRA_IMAGE_TO_CROP_BOUNDS_ANIM_DURATION, CropImageView.DEFAULT_IMAGE_TO_CROP_BOUNDS_ANIM_DURATION).toLong())

        // Overlay options
        overlayView.setFreestyleCropEnabled(bundle.getBoolean(UCrop.Options.EXTRA_FREE_STYLE_CROP, false))
        overlayView.setDimmedColor(bundle.getInt(UCrop.Options.EXTRA_DIMMED_LAYER_COLOR, overlayView.resources.getColor(R.color.crop_dimmed_layer)))
        overlayView.setCircleDimmedLayer(bundle.getBoolean(UCrop.Options.EXTRA_CIRCLE_DIMMED_LAYER, false))
        overlayView.setShowCropFrame(bundle.getBoolean(UCrop.Options.EXTRA_SHOW_CROP_FRAME, true))
        overlayView.setCropFrameColor(bundle.getInt(UCrop.Options.EXTRA_CROP_FRAME_COLOR, overlayView.resources.getColor(R.color.crop_frame)))
        overlayView.setCropFrameStrokeWidth(bundle.getInt(UCrop.Options.EXTRA_CROP_FRAME_STROKE_WIDTH, overlayView.resources.getDimensionPixelSize(R.dimen.crop_frame_stroke_width)))
        overlayView.setShowCropGrid(bundle.getBoolean(UCrop.Options.EXTRA_SHOW_CROP_GRID, true))
        overlayView.setCropGridRowCount(bundle.getInt(UCrop.Options.EXTRA_CROP_GRID_ROW_COUNT, 2))
        overlayView.setCropGridColumnCount(bundle.getInt(UCrop.Options.EXTRA_CROP_GRID_COLUMN_COUNT, 2))
        overlayView.setCropGridColor(bundle.getInt(UCrop.Options.EXTRA_CROP_GRID_COLOR, overlayView.resources.getColor(R.color.crop_grid)))
        overlayView.setCropGridStrokeWidth(bundle.getInt(UCrop.Options.EXTRA_CROP_GRID_STROKE_WIDTH, overlayView.resources.getDimensionPixelSize(R.dimen.crop_grid_stroke_width)))

        // Aspect ratio options
        val aspectRatioX = bundle.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0f)
        val aspectRatioY = bundle.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0f)
        // Only a pair of positive values sets a ratio: 16 and 9 give 16 / 9 ≈ 1.78. A zero or
        // negative value in either one falls back to the source image's own ratio.
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            gestureCropImageView.setTargetAspectRatio(aspectRatioX / aspectRatioY)
        } else {
            gestureCropImageView.setTargetAspectRatio(CropImageView.SOURCE_IMAGE_ASPECT_RATIO.toFloat())
        }

        // Result bitmap max size options
        val maxSizeX = bundle.getInt(UCrop.EXTRA_MAX_SIZE_X, 0)
        val maxSizeY = bundle.getInt(UCrop.EXTRA_MAX_SIZE_Y, 0)
        // Both limits must be positive to apply. A single limit, such as width 800 with height 0,
        // is ignored entirely.
        if (maxSizeX > 0 && maxSizeY > 0) {
            gestureCropImageView.setMaxResultImageSizeX(maxSizeX)
            gestureCropImageView.setMaxResultImageSizeY(maxSizeY)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is preferred over the host context. If neither implements the
        // callback, attaching fails at once with IllegalArgumentException.
        callback = if (parentFragment is UCropFragmentCallback) {
            parentFragment as UCropFragmentCallback
        } else if (context is UCropFragmentCallback) {
            context
        } else {
            throw IllegalArgumentException("$context must implement UCropFragmentCallback")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_image_crop, container, false)
        // The order matters. setupViews assigns the lateinit views that setImageData and
        // setInitialState use, and the blocking view is added last. Without arguments, none of
        // this runs and the bare inflated layout is returned.
        val args = arguments
        if (args != null) {
            setupViews(rootView, args)
            setImageData(args)
            setInitialState()
            addBlockingView(rootView)
        }
        return rootView
    }

    override fun cropAndSaveImage() {
        // Blocks touches and shows progress while the library crops and writes the file
        // asynchronously.
        blockingView?.isClickable = true
        callback?.loadingProgress(true)
        gestureCropImageView.cropAndSaveImage(compressFormat, compressQuality, object : BitmapCropCallback {
            override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
                blockingView?.isClickable = false
                // The result carries the current target aspect ratio together with the offsets and
                // size that the library reports for the cropped area.
                callback?.onCropFinish(getResult(resultUri, gestureCropImageView.targetAspectRatio, offsetX, offsetY, imageWidth, imageHeight))
                callback?.loadingProgress(false)
            }

            override fun onCropFailure(t: Throwable) {
                blockingView?.isClickable = false
                callback?.onCropFinish(getError(t))
            }
        })
    }


    /**
     * This method setups view parameters, updates their colors if needed.
     */
    override fun setupViews(view: View, bundle: Bundle?) {
        // The bundle holds the colors and flags read below, so a null bundle fails fast with
        // IllegalArgumentException.
        require(!(bundle == null)) { "Bundle cannot be null" }
        val context = requireContext()
        controlsActiveColor = bundle.getInt(UCrop.Options.EXTRA_UCROP_COLOR_CONTROLS_WIDGET_ACTIVE, ContextCompat.getColor(context, R.color.crop_controls_active))
        logoColor = bundle.getInt(UCrop.Options.EXTRA_UCROP_LOGO_COLOR, ContextCompat.getColor(context, R.color.crop_logo))
        // The stored flag is the inverse of the hide option: no option given means the controls
        // show.
        showBottomControls = !bundle.getBoolean(UCrop.Options.EXTRA_HIDE_BOTTOM_CONTROLS, false)
        rootViewBackgroundColor = bundle.getInt(UCrop.Options.EXTRA_UCROP_ROOT_VIEW_BACKGROUND_COLOR, ContextCompat.getColor(context, R.color.crop_background))
        initiateRootViews(view)


        // Progress starts here, before the image is even requested. It is cleared in
        // onLoadComplete or after a successful crop.
        callback?.loadingProgress(true)


        //添加边框
        val mFrameLayout = view.findViewById<FrameLayout>(R.id.border_frame)
        val borderDrawable = BorderDrawable()
        mFrameLayout.background = borderDrawable
        // Posting defers reading currentRect until after the frame's pending layout pass. Only
        // then is the crop rect handed to the image view.
        mFrameLayout.post {
            gestureCropImageView.setCropRect(borderDrawable.currentRect)
        }
    }

    private fun addBlockingView(view: View) {
        if (blockingView == null) {
            // A full-size clickable view added last to the crop container sits above its other
            // children and consumes taps. The null check keeps it from being added twice.
            blockingView = View(context)
            val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            blockingView?.layoutParams = lp
            blockingView?.isClickable = true
            val cropAndContrastsContainer = view.findViewById<ViewGroup>(R.id.crop_container)
            cropAndContrastsContainer.addView(blockingView)
        }
    }

    private fun setInitialState() {
        // Tab 0 maps to code 1 in the default array, so the editor opens with scaling on and
        // rotation off.
        setAllowedGestures(0)
    }

    private fun setAngleText(f: Float) {
        if (angleText != null) {
            // The angle is shown with one decimal in the device locale: 12.345 shows as "12.3°".
            angleText?.text = String.format(Locale.getDefault(), "%.1f°", f)
        }
    }

    private fun setScaleText(f: Float) {
        if (scaleText != null) {
            // The scale factor is shown as a truncated percentage: 1.257 becomes 125, shown as
            // "125%".
            scaleText?.text = String.format(Locale.getDefault(), "%d%%", (f * 100).toInt())
        }
    }

    private fun setAngleTextColor(color: Int) {
        if (angleText != null) {
            angleText?.setTextColor(color)
        }
    }

    private fun setScaleTextColor(color: Int) {
        if (scaleText != null) {
            scaleText?.setTextColor(color)
        }
    }

    /**
     * Initiate the root view of the UCrop.
     *
     * @param view root view.
     */
    private fun initiateRootViews(view: View) {
        ucropView = view.findViewById(R.id.ucrop_view)
        // The image view and overlay both come from the inflated UCropView and are assigned here
        // before any other code uses them.
        gestureCropImageView = ucropView.cropImageView
        overlayView = ucropView.overlayView
        gestureCropImageView.setTransformImageListener(transformListener)
        view.findViewById<View>(R.id.ucrop_frame).setBackgroundColor(rootViewBackgroundColor)
        // The library overlay is hidden, yet processOptions still configures it; the visible frame
        // comes from the border layout instead.
        overlayView.visibility = View.GONE

    }

    companion object {
        const val ALLOWED_GESTURE_COUNT = 3

        init {
            // Runs once when the class is loaded and switches vector resource compatibility on for
            // the whole process.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        fun newInstance(cropOption: Bundle): ImageCropFragment {
            val fragment = ImageCropFragment()
            // The bundle becomes the fragment arguments, which onCreateView later passes to
            // setupViews and setImageData.
            fragment.arguments = cropOption
            return fragment
        }
    }
}
