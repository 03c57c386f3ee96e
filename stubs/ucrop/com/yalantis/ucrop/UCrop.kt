// Stands for uCrop's UCrop (com.yalantis:ucrop, not served here): the request builder and the
// option/result keys the app's crop screens read. Own small replacement, only the called members.
package com.yalantis.ucrop

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle

class UCrop private constructor(source: Uri, destination: Uri) {

    private val cropOptionsBundle = Bundle().apply {
        putParcelable(EXTRA_INPUT_URI, source)
        putParcelable(EXTRA_OUTPUT_URI, destination)
    }

    fun withAspectRatio(x: Float, y: Float): UCrop {
        cropOptionsBundle.putFloat(EXTRA_ASPECT_RATIO_X, x)
        cropOptionsBundle.putFloat(EXTRA_ASPECT_RATIO_Y, y)
        return this
    }

    fun withMaxResultSize(width: Int, height: Int): UCrop {
        cropOptionsBundle.putInt(EXTRA_MAX_SIZE_X, width)
        cropOptionsBundle.putInt(EXTRA_MAX_SIZE_Y, height)
        return this
    }

    fun withOptions(options: Options): UCrop {
        cropOptionsBundle.putAll(options.optionBundle)
        return this
    }

    /** A crop fragment for this request. */
    val fragment: UCropFragment
        get() = UCropFragment.newInstance(Bundle(cropOptionsBundle))

    class Options {
        val optionBundle = Bundle()

        fun setCompressionFormat(format: Bitmap.CompressFormat) {
            optionBundle.putString(EXTRA_COMPRESSION_FORMAT_NAME, format.name)
        }

        fun setCompressionQuality(quality: Int) {
            optionBundle.putInt(EXTRA_COMPRESSION_QUALITY, quality)
        }

        fun setAllowedGestures(tabScale: Int, tabRotate: Int, tabAspectRatio: Int) {
            optionBundle.putIntArray(EXTRA_ALLOWED_GESTURES, intArrayOf(tabScale, tabRotate, tabAspectRatio))
        }

        fun setCircleDimmedLayer(isCircle: Boolean) {
            optionBundle.putBoolean(EXTRA_CIRCLE_DIMMED_LAYER, isCircle)
        }

        fun setShowCropFrame(show: Boolean) {
            optionBundle.putBoolean(EXTRA_SHOW_CROP_FRAME, show)
        }

        fun setShowCropGrid(show: Boolean) {
            optionBundle.putBoolean(EXTRA_SHOW_CROP_GRID, show)
        }

        fun setHideBottomControls(hide: Boolean) {
            optionBundle.putBoolean(EXTRA_HIDE_BOTTOM_CONTROLS, hide)
        }

        fun withAspectRatio(x: Float, y: Float) {
            optionBundle.putFloat(EXTRA_ASPECT_RATIO_X, x)
            optionBundle.putFloat(EXTRA_ASPECT_RATIO_Y, y)
        }

        companion object {
            const val EXTRA_COMPRESSION_FORMAT_NAME = "ucrop.compression_format"
            const val EXTRA_COMPRESSION_QUALITY = "ucrop.compression_quality"
            const val EXTRA_ALLOWED_GESTURES = "ucrop.allowed_gestures"
            const val EXTRA_MAX_BITMAP_SIZE = "ucrop.max_bitmap_size"
            const val EXTRA_MAX_SCALE_MULTIPLIER = "ucrop.max_scale_multiplier"
            const val EXTRA_IMAGE_TO_CROP_BOUNDS_ANIM_DURATION = "ucrop.wrap_anim_duration"
            const val EXTRA_FREE_STYLE_CROP = "ucrop.free_style_crop"
            const val EXTRA_DIMMED_LAYER_COLOR = "ucrop.dimmed_layer_color"
            const val EXTRA_CIRCLE_DIMMED_LAYER = "ucrop.circle_dimmed_layer"
            const val EXTRA_SHOW_CROP_FRAME = "ucrop.show_crop_frame"
            const val EXTRA_CROP_FRAME_COLOR = "ucrop.crop_frame_color"
            const val EXTRA_CROP_FRAME_STROKE_WIDTH = "ucrop.crop_frame_stroke_width"
            const val EXTRA_SHOW_CROP_GRID = "ucrop.show_crop_grid"
            const val EXTRA_CROP_GRID_ROW_COUNT = "ucrop.crop_grid_rows"
            const val EXTRA_CROP_GRID_COLUMN_COUNT = "ucrop.crop_grid_columns"
            const val EXTRA_CROP_GRID_COLOR = "ucrop.crop_grid_color"
            const val EXTRA_CROP_GRID_STROKE_WIDTH = "ucrop.crop_grid_stroke_width"
            const val EXTRA_UCROP_COLOR_CONTROLS_WIDGET_ACTIVE = "ucrop.controls_active_color"
            const val EXTRA_UCROP_LOGO_COLOR = "ucrop.logo_color"
            const val EXTRA_HIDE_BOTTOM_CONTROLS = "ucrop.hide_bottom_controls"
            const val EXTRA_UCROP_ROOT_VIEW_BACKGROUND_COLOR = "ucrop.root_background_color"
        }
    }

    companion object {
        const val RESULT_ERROR = 96

        const val EXTRA_INPUT_URI = "ucrop.input_uri"
        const val EXTRA_OUTPUT_URI = "ucrop.output_uri"
        const val EXTRA_OUTPUT_CROP_ASPECT_RATIO = "ucrop.output_aspect_ratio"
        const val EXTRA_OUTPUT_IMAGE_WIDTH = "ucrop.output_width"
        const val EXTRA_OUTPUT_IMAGE_HEIGHT = "ucrop.output_height"
        const val EXTRA_OUTPUT_OFFSET_X = "ucrop.output_offset_x"
        const val EXTRA_OUTPUT_OFFSET_Y = "ucrop.output_offset_y"
        const val EXTRA_ERROR = "ucrop.error"
        const val EXTRA_ASPECT_RATIO_X = "ucrop.aspect_ratio_x"
        const val EXTRA_ASPECT_RATIO_Y = "ucrop.aspect_ratio_y"
        const val EXTRA_MAX_SIZE_X = "ucrop.max_size_x"
        const val EXTRA_MAX_SIZE_Y = "ucrop.max_size_y"

        @JvmStatic
        fun of(source: Uri, destination: Uri): UCrop = UCrop(source, destination)

        /** The cropped image's uri from a result intent, or null. */
        @JvmStatic
        fun getOutput(intent: Intent?): Uri? = intent?.getParcelableExtra(EXTRA_OUTPUT_URI)

        @JvmStatic
        fun getError(intent: Intent?): Throwable? = intent?.getSerializableExtra(EXTRA_ERROR) as? Throwable
    }
}
