package com.pelneren.moss.common.uikit.widget

import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.ColorRes
import com.pelneren.moss.common.uikit.R

/**
 * The UI kit's button looks: a [ButtonStyle] gives the colours (background, text, stroke), a
 * [ButtonSize] the dimensions. Layouts name them by key (`app:style="warning"`, `app:size="small"`).
 */
object UiKitWidgets {

    /**
     * Read from the system resources on each call, not from an activity's, so no per-activity
     * configuration change affects it.
     */
    private val density: Float
        get() = android.content.res.Resources.getSystem().displayMetrics.density

    /**
     * Rounds to the nearest pixel: at density 2.75, 13dp is 35.75 px, and adding 0.5 gives 36 px.
     */
    private fun dp(value: Int): Int = (value * density + 0.5f).toInt()

    /** A colour for the enabled and for the disabled state (colour resources), or a gradient. */
    class ButtonColor(
        @ColorRes private val enabled: Int,
        @ColorRes private val disabled: Int,
        private val gradient: List<Int>? = null,
        private val disabledGradient: List<Int>? = null
    ) {
        fun enabledColor(): Int = enabled
        fun disabledColor(): Int = disabled
        fun gradientColors(): List<Int>? = gradient
        fun disabledGradientColors(): List<Int>? = disabledGradient
    }

    /** A border: its width in pixels and its enabled and disabled colours (resources). */
    class Stroke(private val widthDp: Int, @ColorRes private val start: Int, @ColorRes private val end: Int) {
        /**
         * Converted on every call: 1dp at density 3 gives 3 px.
         */
        fun width(): Int = dp(widthDp)
        fun startColor(): Int = start
        fun endColor(): Int = end
    }

    enum class ButtonStyle(val value: String) {
        PRIMARY("primary"),
        SECONDARY("secondary"),
        NEUTRAL("neutral"),
        WARNING("warning"),
        OUTLINE("outline"),
        TEXT("text");

        fun background(): ButtonColor = when (this) {
            // Only PRIMARY has a gradient. Its disabled gradient is flat, with both stops set to
            // the disabled colour.
            PRIMARY -> ButtonColor(
                R.color.uikit_primary, R.color.uikit_primary_disabled,
                listOf(R.color.uikit_primary_gradient_start, R.color.uikit_primary_gradient_end),
                listOf(R.color.uikit_primary_disabled, R.color.uikit_primary_disabled)
            )
            SECONDARY -> ButtonColor(R.color.uikit_secondary, R.color.uikit_secondary_disabled)
            NEUTRAL -> ButtonColor(R.color.uikit_neutral, R.color.uikit_neutral_disabled)
            WARNING -> ButtonColor(R.color.uikit_warning, R.color.uikit_warning_disabled)
            // Transparent in both states. These styles show only their text, and OUTLINE also its
            // stroke.
            OUTLINE, TEXT -> ButtonColor(R.color.uikit_transparent, R.color.uikit_transparent)
        }

        fun textColor(): ButtonColor = when (this) {
            PRIMARY, WARNING -> ButtonColor(R.color.uikit_text_on_color, R.color.uikit_text_on_color_disabled)
            SECONDARY, NEUTRAL, OUTLINE -> ButtonColor(R.color.uikit_text, R.color.uikit_text_disabled)
            TEXT -> ButtonColor(R.color.uikit_primary, R.color.uikit_primary_disabled)
        }

        /**
         * Only OUTLINE has a border; every other style returns null.
         */
        fun stroke(): Stroke? = when (this) {
            OUTLINE -> Stroke(1, R.color.uikit_stroke, R.color.uikit_stroke_disabled)
            else -> null
        }

        /** Alpha of the text and icons while the button is disabled. */
        fun disabledAlpha(): Float = 0.5f
    }

    enum class ButtonSize(
        val value: String,
        private val heightDp: Int,
        private val paddingHorizontalDp: Int,
        private val paddingVerticalDp: Int,
        val textSizeSp: Float
    ) {
        /**
         * The values are height, horizontal padding and vertical padding in dp, then text size in
         * sp. At density 2, LARGE gives a 44 px line, 48 px and 26 px padding, and 16sp text.
         */
        LARGE("large", 22, 24, 13, 16f),
        MEDIUM("medium", 20, 20, 10, 15f),
        SMALL("small", 16, 12, 6, 13f),
        MINI("mini", 14, 8, 4, 12f);

        /** Height of the text line and side of the icons, in pixels. */
        fun height(): Int = dp(heightDp)
        fun paddingHorizontal(): Int = dp(paddingHorizontalDp)
        fun paddingVertical(): Int = dp(paddingVerticalDp)
    }

    /** The size named [key]; an unknown or empty key gives [ButtonSize.MEDIUM]. */
    fun parseSize(key: String): ButtonSize =
        ButtonSize.entries.firstOrNull { it.value.equals(key, ignoreCase = true) } ?: ButtonSize.MEDIUM

    /** The style named [key]; an unknown or empty key gives [ButtonStyle.PRIMARY]. */
    fun parseStyle(key: String): ButtonStyle =
        ButtonStyle.entries.firstOrNull { it.value.equals(key, ignoreCase = true) } ?: ButtonStyle.PRIMARY

    /**
     * The size is in sp, so it also follows the user's font scale.
     */
    fun applyTextStyle(textView: TextView, size: ButtonSize) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.textSizeSp)
    }
}
