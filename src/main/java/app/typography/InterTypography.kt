/*
 * Styles Android TextViews with the Inter fonts shipped as app assets, setting a numeric weight, a
 * text size in sp, a line height and a typeface in one call. Four typefaces are created lazily,
 * each on first use, and shared by every style method; if loading one throws, Typeface.DEFAULT is
 * used instead. Each applyXxx method checks its enabled flag, then calls UiKitTextWeight, the text
 * size, the line height and finally applyTypeface, which picks the cached typeface for its
 * FontWeight. The cached typefaces are the only state, so styles can be applied in any order and
 * reapplied to the same view.
 */
package app.typography

import android.graphics.Typeface
import android.widget.TextView
import app.AppHolder
import com.pelneren.moss.common.util.context
import com.pelneren.moss.common.util.current
import com.pelneren.moss.common.util.instance
import app.ui.display.FontWeight
import app.ui.display.intSpToPx as spToPxIntExt
import app.ui.display.setLineHeightCompat as lineHeightCompatExt
import com.pelneren.moss.common.uikit.UiKitTextWeight

/** Inter text styles. Each style sets weight, text size, line height and the matching
 * Inter typeface when enabled; typefaces fall back to [Typeface.DEFAULT] if the asset fails to load. */
object InterTypography {
    /**
     * Kotlin's default lazy is synchronized, so each typeface is built at most once even if
     * several threads read it first. The result is kept and never retried, and that includes a
     * DEFAULT fallback after a failure.
     */
    val regularTypeface by lazy { createRegularTypeface() }
    /**
     * Same caching rule as regularTypeface; the medium asset is opened only when a MEDIUM style or
     * applyTypeface first needs it.
     */
    val mediumTypeface by lazy { createMediumTypeface() }
    val boldTypeface by lazy { createBoldTypeface() }
    val semiBoldTypeface by lazy { createSemiBoldTypeface() }

    /**
     * The AppHolder lookup runs inside runCatching too, so a failure to get a context and a
     * missing or unreadable font both print a stack trace and return Typeface.DEFAULT. Because the
     * lazy keeps that value, a failed first read leaves the default font in place for every later
     * style.
     */
    private fun createRegularTypeface(): Typeface =
        runCatching {
            // The path is resolved against the assets root; if the file is renamed or moved, the
            // only sign is the printed stack trace, and text falls back to the default font.
            Typeface.createFromAsset(
                AppHolder.instance.current().context().assets,
                "videoApp_android/assets/fonts/Inter_28pt-Regular.ttf",
            )
        }
            .onFailure { it.printStackTrace() }
            .getOrDefault(Typeface.DEFAULT)

    /**
     * Same load-and-fallback steps as createRegularTypeface, differing only in the asset path; a
     * change to error handling has to be repeated in all four loaders.
     */
    private fun createMediumTypeface(): Typeface =
        runCatching {
            Typeface.createFromAsset(
                AppHolder.instance.current().context().assets,
                "videoApp_android/assets/fonts/Inter_28pt-Medium.ttf",
            )
        }
            .onFailure { it.printStackTrace() }
            .getOrDefault(Typeface.DEFAULT)

    private fun createBoldTypeface(): Typeface =
        runCatching {
            Typeface.createFromAsset(
                AppHolder.instance.current().context().assets,
                "videoApp_android/assets/fonts/Inter_28pt-Bold.ttf",
            )
        }
            .onFailure { it.printStackTrace() }
            .getOrDefault(Typeface.DEFAULT)

    private fun createSemiBoldTypeface(): Typeface =
        runCatching {
            Typeface.createFromAsset(
                AppHolder.instance.current().context().assets,
                "videoApp_android/assets/fonts/Inter_28pt-SemiBold.ttf",
            )
        }
            .onFailure { it.printStackTrace() }
            .getOrDefault(Typeface.DEFAULT)

    /**
     * Changes only the typeface, not the size or the line height. Reading the matching property
     * loads that one weight's asset if it has not been loaded yet.
     */
    fun applyTypeface(
        textView: TextView,
        weight: FontWeight,
    ) {
        when (weight) {
            FontWeight.REGULAR -> {
                textView.typeface = regularTypeface
            }

            FontWeight.MEDIUM -> {
                textView.typeface = mediumTypeface
            }

            FontWeight.BOLD -> {
                textView.typeface = boldTypeface
            }

            FontWeight.SEMI_BOLD -> {
                textView.typeface = semiBoldTypeface
            }
        }
    }

    /**
     * The name gives weight, text size in sp, then Lh and line height, the same pattern as every
     * style below: Regular18Lh28 passes weight 400, text size 18f and 28 for the line height.
     */
    fun applyRegular18Lh28(
        textView: TextView,
        enabled: Boolean,
    ) {
        // When enabled is false the method returns before touching the view, so it keeps whatever
        // styling it already had.
        if (!enabled) return
        // 400 is the numeric weight passed with FontWeight.REGULAR in every regular style here.
        UiKitTextWeight.setWeight(textView, 400)
        // TextView.setTextSize(float) reads the value as sp, so 18f follows the user's font scale.
        textView.setTextSize(18f)
        // 28 is not handed to the view directly: it goes through intSpToPx first, and
        // setLineHeightCompat applies the result.
        setLineHeightCompat(textView, intSpToPx(28))
        // The typeface is assigned last, after setWeight, so the Inter face chosen here is the one
        // the view holds when the method returns.
        applyTypeface(textView, FontWeight.REGULAR)
    }

    fun applyRegular16Lh24(
        textView: TextView,
        enabled: Boolean,
    ) {
        if (!enabled) return
        UiKitTextWeight.setWeight(textView, 400)
        textView.setTextSize(16f)
        setLineHeightCompat(textView, intSpToPx(24))
        applyTypeface(textView, FontWeight.REGULAR)
    }

    /**
     * Every medium style passes 500 with FontWeight.MEDIUM; here the line height is 20 for 16 sp
     * text, against 24 in applyRegular16Lh24.
     */
    fun applyMedium16Lh20(
        textView: TextView,
        enabled: Boolean,
    ) {
        if (!enabled) return
        UiKitTextWeight.setWeight(textView, 500)
        textView.setTextSize(16f)
        setLineHeightCompat(textView, intSpToPx(20))
        applyTypeface(textView, FontWeight.MEDIUM)
    }

    fun applyRegular14Lh22(
        textView: TextView,
        enabled: Boolean,
    ) {
        if (!enabled) return
        UiKitTextWeight.setWeight(textView, 400)
        textView.setTextSize(14f)
        setLineHeightCompat(textView, intSpToPx(22))
        applyTypeface(textView, FontWeight.REGULAR)
    }

    /**
     * Every semi-bold style passes 600 with FontWeight.SEMI_BOLD; this one has the same size and
     * line height as applyMedium16Lh20 and differs only in weight.
     */
    fun applySemiBold16Lh20(
        textView: TextView,
        enabled: Boolean,
    ) {
        if (!enabled) return
        UiKitTextWeight.setWeight(textView, 600)
        textView.setTextSize(16f)
        setLineHeightCompat(textView, intSpToPx(20))
        applyTypeface(textView, FontWeight.SEMI_BOLD)
    }

    fun applySemiBold18Lh28(
        textView: TextView,
        enabled: Boolean,
    ) {
        if (!enabled) return
        UiKitTextWeight.setWeight(textView, 600)
        textView.setTextSize(18f)
        setLineHeightCompat(textView, intSpToPx(28))
        applyTypeface(textView, FontWeight.SEMI_BOLD)
    }

    /**
     * A line height of 24 for 20 sp text leaves only 4 between them, less than the 8 of
     * applyRegular16Lh24 at the same line height.
     */
    fun applySemiBold20Lh24(
        textView: TextView,
        enabled: Boolean,
    ) {
        if (!enabled) return
        UiKitTextWeight.setWeight(textView, 600)
        textView.setTextSize(20f)
        setLineHeightCompat(textView, intSpToPx(24))
        applyTypeface(textView, FontWeight.SEMI_BOLD)
    }

    /**
     * Passes 700 with FontWeight.BOLD; at 24 sp with line height 32 it is the largest bold style
     * here.
     */
    fun applyBold24Lh32(
        textView: TextView,
        enabled: Boolean,
    ) {
        if (!enabled) return
        UiKitTextWeight.setWeight(textView, 700)
        textView.setTextSize(24f)
        setLineHeightCompat(textView, intSpToPx(32))
        applyTypeface(textView, FontWeight.BOLD)
    }

    /**
     * 8 sp is the smallest size in this object, used here and by applyMedium8Lh12 and
     * applySemiBold8Lh12, all with line height 12.
     */
    fun applyBold8Lh12(
        textView: TextView,
        enabled: Boolean,
    ) {
        if (!enabled) return
        UiKitTextWeight.setWeight(textView, 700)
        textView.setTextSize(8f)
        setLineHeightCompat(textView, intSpToPx(12))
        applyTypeface(textView, FontWeight.BOLD)
    }

    /**
     * Same 14 sp size as applyRegular14Lh22 but a line height of 18 instead of 22, so swapping the
     * two changes line spacing.
     */
    fun applyRegular14Lh18(
        textView: TextView,
        enabled: Boolean,
    ) {
        if (!enabled) return
        UiKitTextWeight.setWeight(textView, 400)
        textView.setTextSize(14f)
        setLineHeightCompat(textView, intSpToPx(18))
        applyTypeface(textView, FontWeight.REGULAR)
    }

    /**
     * Same size and line height as applySemiBold14Lh20; the two differ only in weight, 500 against
     * 600.
     */
    fun applyMedium14Lh20(
        textView: TextView,
        enabled: Boolean,
    ) {
        if (!enabled) return
        UiKitTextWeight.setWeight(textView, 500)
        textView.setTextSize(14f)
        setLineHeightCompat(textView, intSpToPx(20))
        applyTypeface(textView, FontWeight.MEDIUM)
    }

    fun applySemiBold14Lh20(
        textView: TextView,
        enabled: Boolean,
    ) {
        if (!enabled) return
        UiKitTextWeight.setWeight(textView, 600)
        textView.setTextSize(14f)
        setLineHeightCompat(textView, intSpToPx(20))
        applyTypeface(textView, FontWeight.SEMI_BOLD)
    }

    /**
     * All three 13 sp styles use line height 20 and differ only in numeric weight and FontWeight.
     */
    fun applyRegular13Lh20(
        textView: TextView,
        enabled: Boolean,
    ) {
        if (!enabled) return
        UiKitTextWeight.setWeight(textView, 400)
        textView.setTextSize(13f)
        setLineHeightCompat(textView, intSpToPx(20))
        applyTypeface(textView, FontWeight.REGULAR)
    }

    fun applyMedium13Lh20(
        textView: TextView,
        enabled: Boolean,
    ) {
        if (!enabled) return
        UiKitTextWeight.setWeight(textView, 500)
        textView.setTextSize(13f)
        setLineHeightCompat(textView, intSpToPx(20))
        applyTypeface(textView, FontWeight.MEDIUM)
    }

    fun applyBold13Lh20(
        textView: TextView,
        enabled: Boolean,
    ) {
        if (!enabled) return
        UiKitTextWeight.setWeight(textView, 700)
        textView.setTextSize(13f)
        setLineHeightCompat(textView, intSpToPx(20))
        applyTypeface(textView, FontWeight.BOLD)
    }

    /**
     * The 12 sp styles do not share a line height: the regular and bold ones use 18, while
     * applyMedium12Lh16 uses 16.
     */
    fun applyRegular12Lh18(
        textView: TextView,
        enabled: Boolean,
    ) {
        if (!enabled) return
        UiKitTextWeight.setWeight(textView, 400)
        textView.setTextSize(12f)
        setLineHeightCompat(textView, intSpToPx(18))
        applyTypeface(textView, FontWeight.REGULAR)
    }

    fun applyMedium12Lh16(
        textView: TextView,
        enabled: Boolean,
    ) {
        if (!enabled) return
        UiKitTextWeight.setWeight(textView, 500)
        textView.setTextSize(12f)
        setLineHeightCompat(textView, intSpToPx(16))
        applyTypeface(textView, FontWeight.MEDIUM)
    }

    fun applyBold12Lh18(
        textView: TextView,
        enabled: Boolean,
    ) {
        if (!enabled) return
        UiKitTextWeight.setWeight(textView, 700)
        textView.setTextSize(12f)
        setLineHeightCompat(textView, intSpToPx(18))
        applyTypeface(textView, FontWeight.BOLD)
    }

    /**
     * All three 11 sp styles use line height 16.
     */
    fun applyRegular11Lh16(
        textView: TextView,
        enabled: Boolean,
    ) {
        if (!enabled) return
        UiKitTextWeight.setWeight(textView, 400)
        textView.setTextSize(11f)
        setLineHeightCompat(textView, intSpToPx(16))
        applyTypeface(textView, FontWeight.REGULAR)
    }

    fun applyMedium11Lh16(
        textView: TextView,
        enabled: Boolean,
    ) {
        if (!enabled) return
        UiKitTextWeight.setWeight(textView, 500)
        textView.setTextSize(11f)
        setLineHeightCompat(textView, intSpToPx(16))
        applyTypeface(textView, FontWeight.MEDIUM)
    }

    fun applyBold11Lh16(
        textView: TextView,
        enabled: Boolean,
    ) {
        if (!enabled) return
        UiKitTextWeight.setWeight(textView, 700)
        textView.setTextSize(11f)
        setLineHeightCompat(textView, intSpToPx(16))
        applyTypeface(textView, FontWeight.BOLD)
    }

    /**
     * All 10 sp styles use line height 12, only 2 above the text size.
     */
    fun applyRegular10Lh12(
        textView: TextView,
        enabled: Boolean,
    ) {
        if (!enabled) return
        UiKitTextWeight.setWeight(textView, 400)
        textView.setTextSize(10f)
        setLineHeightCompat(textView, intSpToPx(12))
        applyTypeface(textView, FontWeight.REGULAR)
    }

    fun applyMedium10Lh12(
        textView: TextView,
        enabled: Boolean,
    ) {
        if (!enabled) return
        UiKitTextWeight.setWeight(textView, 500)
        textView.setTextSize(10f)
        setLineHeightCompat(textView, intSpToPx(12))
        applyTypeface(textView, FontWeight.MEDIUM)
    }

    fun applyBold10Lh12(
        textView: TextView,
        enabled: Boolean,
    ) {
        if (!enabled) return
        UiKitTextWeight.setWeight(textView, 700)
        textView.setTextSize(10f)
        setLineHeightCompat(textView, intSpToPx(12))
        applyTypeface(textView, FontWeight.BOLD)
    }

    /**
     * The 9 sp styles share line height 12.
     */
    fun applyMedium9Lh12(
        textView: TextView,
        enabled: Boolean,
    ) {
        if (!enabled) return
        UiKitTextWeight.setWeight(textView, 500)
        textView.setTextSize(9f)
        setLineHeightCompat(textView, intSpToPx(12))
        applyTypeface(textView, FontWeight.MEDIUM)
    }

    fun applySemiBold9Lh12(
        textView: TextView,
        enabled: Boolean,
    ) {
        if (!enabled) return
        UiKitTextWeight.setWeight(textView, 600)
        textView.setTextSize(9f)
        setLineHeightCompat(textView, intSpToPx(12))
        applyTypeface(textView, FontWeight.SEMI_BOLD)
    }

    fun applyBold9Lh12(
        textView: TextView,
        enabled: Boolean,
    ) {
        if (!enabled) return
        UiKitTextWeight.setWeight(textView, 600)
        textView.setTextSize(9f)
        setLineHeightCompat(textView, intSpToPx(12))
        applyTypeface(textView, FontWeight.BOLD)
    }

    fun applyMedium8Lh12(
        textView: TextView,
        enabled: Boolean,
    ) {
        if (!enabled) return
        UiKitTextWeight.setWeight(textView, 500)
        textView.setTextSize(8f)
        setLineHeightCompat(textView, intSpToPx(12))
        applyTypeface(textView, FontWeight.MEDIUM)
    }

    fun applySemiBold8Lh12(
        textView: TextView,
        enabled: Boolean,
    ) {
        if (!enabled) return
        UiKitTextWeight.setWeight(textView, 600)
        textView.setTextSize(8f)
        setLineHeightCompat(textView, intSpToPx(12))
        applyTypeface(textView, FontWeight.SEMI_BOLD)
    }

    /**
     * Largest style in this object: 40 sp text with line height 60, which is 1.5 times the size.
     */
    fun applySemiBold40Lh60(
        textView: TextView,
        enabled: Boolean,
    ) {
        if (!enabled) return
        UiKitTextWeight.setWeight(textView, 600)
        textView.setTextSize(40f)
        setLineHeightCompat(textView, intSpToPx(60))
        applyTypeface(textView, FontWeight.SEMI_BOLD)
    }
}
