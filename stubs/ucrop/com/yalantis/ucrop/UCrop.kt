// Stands for uCrop (com.yalantis:ucrop, not served), an image cropping engine: a plain stand-in
// that crops the centre of the source to the options' aspect ratio, scales it down to the maximum
// result size and writes it as JPEG to the destination (see UCropFragment).
package com.yalantis.ucrop

import android.content.Intent
import android.net.Uri
import android.os.Bundle

class UCrop private constructor(private val source: Uri, private val destination: Uri) {
    private val extras = Bundle()

    fun withOptions(options: Options): UCrop = apply { extras.putAll(options.extras) }

    fun withMaxResultSize(width: Int, height: Int): UCrop = apply {
        extras.putInt(EXTRA_MAX_SIZE_X, width)
        extras.putInt(EXTRA_MAX_SIZE_Y, height)
    }

    /** A crop fragment for these settings; its host must implement [UCropFragmentCallback]. */
    val fragment: UCropFragment
        get() = UCropFragment.newInstance(Bundle(extras).apply {
            putParcelable(EXTRA_INPUT_URI, source)
            putParcelable(EXTRA_OUTPUT_URI, destination)
        })

    /**
     * Options stores each setting in a Bundle that withOptions merges into the crop arguments.
     * This stub's fragment reads only the aspect ratio, the compression quality and the
     * compression format name from it. The gesture, dimmed-layer, grid, frame and bottom-control
     * settings are kept but never applied, whereas uCrop's crop screen applies them.
     */
    class Options {
        internal val extras = Bundle()

        fun setAllowedGestures(tabScale: Int, tabRotate: Int, tabAspectRatio: Int) {
            extras.putIntArray(EXTRA_ALLOWED_GESTURES, intArrayOf(tabScale, tabRotate, tabAspectRatio))
        }

        fun setCircleDimmedLayer(isCircle: Boolean) = extras.putBoolean(EXTRA_CIRCLE_DIMMED_LAYER, isCircle)

        fun setShowCropGrid(show: Boolean) = extras.putBoolean(EXTRA_SHOW_CROP_GRID, show)

        fun setHideBottomControls(hide: Boolean) = extras.putBoolean(EXTRA_HIDE_BOTTOM_CONTROLS, hide)

        fun setShowCropFrame(show: Boolean) = extras.putBoolean(EXTRA_SHOW_CROP_FRAME, show)

        fun withAspectRatio(x: Float, y: Float) {
            extras.putFloat(EXTRA_ASPECT_RATIO_X, x)
            extras.putFloat(EXTRA_ASPECT_RATIO_Y, y)
        }

        fun setCompressionQuality(quality: Int) = extras.putInt(EXTRA_COMPRESSION_QUALITY, quality)

        companion object {
            const val EXTRA_COMPRESSION_FORMAT_NAME = "com.yalantis.ucrop.CompressionFormatName"
            const val EXTRA_COMPRESSION_QUALITY = "com.yalantis.ucrop.CompressionQuality"
            const val EXTRA_ALLOWED_GESTURES = "com.yalantis.ucrop.AllowedGestures"
            const val EXTRA_MAX_BITMAP_SIZE = "com.yalantis.ucrop.MaxBitmapSize"
            const val EXTRA_MAX_SCALE_MULTIPLIER = "com.yalantis.ucrop.MaxScaleMultiplier"
            const val EXTRA_IMAGE_TO_CROP_BOUNDS_ANIM_DURATION = "com.yalantis.ucrop.ImageToCropBoundsAnimDuration"
            const val EXTRA_DIMMED_LAYER_COLOR = "com.yalantis.ucrop.DimmedLayerColor"
            const val EXTRA_CIRCLE_DIMMED_LAYER = "com.yalantis.ucrop.CircleDimmedLayer"
            const val EXTRA_SHOW_CROP_FRAME = "com.yalantis.ucrop.ShowCropFrame"
            const val EXTRA_CROP_FRAME_COLOR = "com.yalantis.ucrop.CropFrameColor"
            const val EXTRA_CROP_FRAME_STROKE_WIDTH = "com.yalantis.ucrop.CropFrameStrokeWidth"
            const val EXTRA_SHOW_CROP_GRID = "com.yalantis.ucrop.ShowCropGrid"
            const val EXTRA_CROP_GRID_ROW_COUNT = "com.yalantis.ucrop.CropGridRowCount"
            const val EXTRA_CROP_GRID_COLUMN_COUNT = "com.yalantis.ucrop.CropGridColumnCount"
            const val EXTRA_CROP_GRID_COLOR = "com.yalantis.ucrop.CropGridColor"
            const val EXTRA_CROP_GRID_STROKE_WIDTH = "com.yalantis.ucrop.CropGridStrokeWidth"
            const val EXTRA_FREE_STYLE_CROP = "com.yalantis.ucrop.FreeStyleCrop"
            const val EXTRA_UCROP_COLOR_CONTROLS_WIDGET_ACTIVE = "com.yalantis.ucrop.UcropColorControlsWidgetActive"
            const val EXTRA_UCROP_LOGO_COLOR = "com.yalantis.ucrop.UcropLogoColor"
            const val EXTRA_HIDE_BOTTOM_CONTROLS = "com.yalantis.ucrop.HideBottomControls"
            const val EXTRA_UCROP_ROOT_VIEW_BACKGROUND_COLOR = "com.yalantis.ucrop.UcropRootViewBackgroundColor"
        }
    }

    companion object {
        const val RESULT_ERROR = 96
        const val EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri"
        const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
        const val EXTRA_ERROR = "com.yalantis.ucrop.Error"
        const val EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX"
        const val EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY"
        const val EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX"
        const val EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY"
        const val EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio"
        const val EXTRA_OUTPUT_OFFSET_X = "com.yalantis.ucrop.OffsetX"
        const val EXTRA_OUTPUT_OFFSET_Y = "com.yalantis.ucrop.OffsetY"
        const val EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth"
        const val EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight"

        @JvmStatic
        fun of(source: Uri, destination: Uri): UCrop = UCrop(source, destination)

        /** The cropped image's uri in a result intent, or null. */
        @JvmStatic
        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)
    }
}
