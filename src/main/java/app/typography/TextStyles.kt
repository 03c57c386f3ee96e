/*
 * Holds four lazily loaded typefaces read from bundled font assets, plus presets that give a
 * TextView a fixed weight, sp text size and line height. Each loader runs only when its getter is
 * first called. A failed load prints its stack trace and returns Typeface.DEFAULT, and the lazy
 * holder then keeps that fallback. Each preset returns early when isEnabled is false; otherwise it
 * sets the numeric weight through UiKitTextWeight, then the text size, then the line height, then
 * calls applyFontWeight. applyBold9Line12 is the only preset that calls a getter and replaces the
 * view's typeface.
 */
package app.typography

import android.graphics.Typeface
import android.widget.TextView
import app.AppHolder
import com.pelneren.moss.common.util.instance
import com.pelneren.moss.common.util.context
import app.ui.display.FontWeight
import app.ui.display.intSpToPx as spToPxIntExt
import app.ui.display.setLineHeightCompat
import com.pelneren.moss.common.uikit.UiKitTextWeight

object TextStyles {
    /**
     * Kotlin's lazy is synchronized by default, so threads that read at the same time still load
     * the asset once, and the result, including a fallback, is kept while this object lives.
     */
    private val lazy: Lazy<Typeface> = lazy { loadRegularFont() }
    private val responseOrThrow: Lazy<Typeface> = lazy { loadMediumFont() }
    private val block: Lazy<Typeface> = lazy { loadBoldFont() }
    private val Response: Lazy<Typeface> = lazy { loadSemiBoldFont() }

    /**
     * runCatching catches any Throwable, including one raised while AppHolder resolves the
     * context, so this method never throws and a failure is not retried.
     */
    private fun loadBoldFont(): Typeface {
        return runCatching {
            Typeface.createFromAsset(AppHolder.instance().context().assets, "videoApp/assets/fonts/Poppins-Bold.ttf")
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault(Typeface.DEFAULT)
    }

    private fun loadMediumFont(): Typeface {
        return runCatching {
            Typeface.createFromAsset(AppHolder.instance().context().assets, "videoApp/assets/fonts/Poppins-Medium.ttf")
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault(Typeface.DEFAULT)
    }

    private fun loadRegularFont(): Typeface {
        return runCatching {
            Typeface.createFromAsset(AppHolder.instance().context().assets, "videoApp/assets/fonts/Poppins-Regular.ttf")
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault(Typeface.DEFAULT)
    }

    /**
     * Same fallback behavior as the other loaders; only the asset path differs.
     */
    private fun loadSemiBoldFont(): Typeface {
        return runCatching {
            Typeface.createFromAsset(AppHolder.instance().context().assets, "videoApp/assets/fonts/Poppins-SemiBold.ttf")
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault(Typeface.DEFAULT)
    }

    /**
     * Each getter reads its own holder: bold from block, medium from responseOrThrow, regular from
     * lazy, semi-bold from Response.
     */
    fun getBoldFont(): Typeface = block.value
    fun getMediumFont(): Typeface = responseOrThrow.value
    fun getRegularFont(): Typeface = lazy.value
    fun getSemiBoldFont(): Typeface = Response.value

    /**
     * Returning early leaves the view exactly as it was; line height 20 is 4 above the text size
     * of 16.
     */
    fun applyMedium16Line20(textView: TextView, isEnabled: Boolean) {
        if (!isEnabled) return
        // Weights use the 100 to 900 scale, where 400, 500, 600 and 700 are regular, medium,
        // semi-bold and bold.
        UiKitTextWeight.applyWeight(textView, 500)
        // TextView.setTextSize(float) reads the value as sp, so the size follows the user's
        // font-scale setting.
        textView.textSize = 16f
        // textSize takes sp directly, but the line height value is passed through intSpToPx first.
        textView.setLineHeightCompat(intSpToPx(20))
        applyFontWeight(textView, FontWeight.MEDIUM)
    }

    /**
     * 22 minus 14 gives 8, the most spacing of the four 14 sp presets, which use 22, 20, 20 and
     * 18.
     */
    fun applyRegular14Line22(textView: TextView, isEnabled: Boolean) {
        if (!isEnabled) return
        UiKitTextWeight.applyWeight(textView, 400)
        textView.textSize = 14f
        textView.setLineHeightCompat(intSpToPx(22))
        applyFontWeight(textView, FontWeight.REGULAR)
    }

    fun applySemiBold14Line20(textView: TextView, isEnabled: Boolean) {
        if (!isEnabled) return
        UiKitTextWeight.applyWeight(textView, 600)
        textView.textSize = 14f
        textView.setLineHeightCompat(intSpToPx(20))
        applyFontWeight(textView, FontWeight.SEMI_BOLD)
    }

    fun applyMedium14Line20(textView: TextView, isEnabled: Boolean) {
        if (!isEnabled) return
        UiKitTextWeight.applyWeight(textView, 500)
        textView.textSize = 14f
        textView.setLineHeightCompat(intSpToPx(20))
        applyFontWeight(textView, FontWeight.MEDIUM)
    }

    /**
     * Same size and weight as applyRegular14Line22, with 18 instead of 22 as the line height.
     */
    fun applyRegular14Line18(textView: TextView, isEnabled: Boolean) {
        if (!isEnabled) return
        UiKitTextWeight.applyWeight(textView, 400)
        textView.textSize = 14f
        textView.setLineHeightCompat(intSpToPx(18))
        applyFontWeight(textView, FontWeight.REGULAR)
    }

    /**
     * All three 13 sp presets use line height 20, so they differ only in weight.
     */
    fun applyBold13Line20(textView: TextView, isEnabled: Boolean) {
        if (!isEnabled) return
        UiKitTextWeight.applyWeight(textView, 700)
        textView.textSize = 13f
        textView.setLineHeightCompat(intSpToPx(20))
        applyFontWeight(textView, FontWeight.BOLD)
    }

    fun applyMedium13Line20(textView: TextView, isEnabled: Boolean) {
        if (!isEnabled) return
        UiKitTextWeight.applyWeight(textView, 500)
        textView.textSize = 13f
        textView.setLineHeightCompat(intSpToPx(20))
        applyFontWeight(textView, FontWeight.MEDIUM)
    }

    fun applyRegular13Line20(textView: TextView, isEnabled: Boolean) {
        if (!isEnabled) return
        UiKitTextWeight.applyWeight(textView, 400)
        textView.textSize = 13f
        textView.setLineHeightCompat(intSpToPx(20))
        applyFontWeight(textView, FontWeight.REGULAR)
    }

    /**
     * At 12 sp, bold and regular use line height 18; only applyMedium12Line16 uses 16.
     */
    fun applyBold12Line18(textView: TextView, isEnabled: Boolean) {
        if (!isEnabled) return
        UiKitTextWeight.applyWeight(textView, 700)
        textView.textSize = 12f
        textView.setLineHeightCompat(intSpToPx(18))
        applyFontWeight(textView, FontWeight.BOLD)
    }

    fun applyMedium12Line16(textView: TextView, isEnabled: Boolean) {
        if (!isEnabled) return
        UiKitTextWeight.applyWeight(textView, 500)
        textView.textSize = 12f
        textView.setLineHeightCompat(intSpToPx(16))
        applyFontWeight(textView, FontWeight.MEDIUM)
    }

    fun applyRegular12Line18(textView: TextView, isEnabled: Boolean) {
        if (!isEnabled) return
        UiKitTextWeight.applyWeight(textView, 400)
        textView.textSize = 12f
        textView.setLineHeightCompat(intSpToPx(18))
        applyFontWeight(textView, FontWeight.REGULAR)
    }

    /**
     * All three 11 sp presets share line height 16.
     */
    fun applyBold11Line16(textView: TextView, isEnabled: Boolean) {
        if (!isEnabled) return
        UiKitTextWeight.applyWeight(textView, 700)
        textView.textSize = 11f
        textView.setLineHeightCompat(intSpToPx(16))
        applyFontWeight(textView, FontWeight.BOLD)
    }

    fun applyMedium11Line16(textView: TextView, isEnabled: Boolean) {
        if (!isEnabled) return
        UiKitTextWeight.applyWeight(textView, 500)
        textView.textSize = 11f
        textView.setLineHeightCompat(intSpToPx(16))
        applyFontWeight(textView, FontWeight.MEDIUM)
    }

    fun applyRegular11Line16(textView: TextView, isEnabled: Boolean) {
        if (!isEnabled) return
        UiKitTextWeight.applyWeight(textView, 400)
        textView.textSize = 11f
        textView.setLineHeightCompat(intSpToPx(16))
        applyFontWeight(textView, FontWeight.REGULAR)
    }

    /**
     * The 10 sp presets all use line height 12, only 2 above the text size.
     */
    fun applyBold10Line12(textView: TextView, isEnabled: Boolean) {
        if (!isEnabled) return
        UiKitTextWeight.applyWeight(textView, 700)
        textView.textSize = 10f
        textView.setLineHeightCompat(intSpToPx(12))
        applyFontWeight(textView, FontWeight.BOLD)
    }

    fun applyMedium10Line12(textView: TextView, isEnabled: Boolean) {
        if (!isEnabled) return
        UiKitTextWeight.applyWeight(textView, 500)
        textView.textSize = 10f
        textView.setLineHeightCompat(intSpToPx(12))
        applyFontWeight(textView, FontWeight.MEDIUM)
    }

    fun applyRegular10Line12(textView: TextView, isEnabled: Boolean) {
        if (!isEnabled) return
        UiKitTextWeight.applyWeight(textView, 400)
        textView.textSize = 10f
        textView.setLineHeightCompat(intSpToPx(12))
        applyFontWeight(textView, FontWeight.REGULAR)
    }

    /**
     * 24 over 16 is a 1.5 ratio of line height to size.
     */
    fun applyRegular16Line24(textView: TextView, isEnabled: Boolean) {
        if (!isEnabled) return
        UiKitTextWeight.applyWeight(textView, 400)
        textView.textSize = 16f
        textView.setLineHeightCompat(intSpToPx(24))
        applyFontWeight(textView, FontWeight.REGULAR)
    }

    /**
     * Same 18 and 28 values as applySemiBold18Line28, with weight 400 instead of 600.
     */
    fun applyRegular18Line28(textView: TextView, isEnabled: Boolean) {
        if (!isEnabled) return
        UiKitTextWeight.applyWeight(textView, 400)
        textView.textSize = 18f
        textView.setLineHeightCompat(intSpToPx(28))
        applyFontWeight(textView, FontWeight.REGULAR)
    }

    // Currently a no-op.
    fun applyFontWeight(view: TextView?, fontWeight: FontWeight?) {
    }

    /**
     * Largest preset: 40 sp on line height 60, also a 1.5 ratio.
     */
    fun applySemiBold40Line60(textView: TextView, isEnabled: Boolean) {
        if (!isEnabled) return
        UiKitTextWeight.applyWeight(textView, 600)
        textView.textSize = 40f
        textView.setLineHeightCompat(intSpToPx(60))
        applyFontWeight(textView, FontWeight.SEMI_BOLD)
    }

    /**
     * Calling getBoldFont may start the first asset read, which runs synchronously on the calling
     * thread.
     */
    fun applyBold9Line12(textView: TextView, isEnabled: Boolean) {
        if (!isEnabled) return
        UiKitTextWeight.applyWeight(textView, 600)
        textView.textSize = 9f
        textView.setLineHeightCompat(intSpToPx(12))
        applyFontWeight(textView, FontWeight.BOLD)
        // This step runs last, so this typeface replaces whatever the earlier steps set; it is
        // Typeface.DEFAULT if the bold asset failed to load.
        textView.typeface = getBoldFont()
    }

    /**
     * At 9 sp, only the bold preset changes the typeface; this one and applySemiBold9Line12 leave
     * it as it is.
     */
    fun applyMedium9Line12(textView: TextView, isEnabled: Boolean) {
        if (!isEnabled) return
        UiKitTextWeight.applyWeight(textView, 500)
        textView.textSize = 9f
        textView.setLineHeightCompat(intSpToPx(12))
        applyFontWeight(textView, FontWeight.MEDIUM)
    }

    fun applySemiBold9Line12(textView: TextView, isEnabled: Boolean) {
        if (!isEnabled) return
        UiKitTextWeight.applyWeight(textView, 600)
        textView.textSize = 9f
        textView.setLineHeightCompat(intSpToPx(12))
        applyFontWeight(textView, FontWeight.SEMI_BOLD)
    }

    /**
     * All three 8 sp presets share line height 12, which is 4 above the text size.
     */
    fun applyBold8Line12(textView: TextView, isEnabled: Boolean) {
        if (!isEnabled) return
        UiKitTextWeight.applyWeight(textView, 700)
        textView.textSize = 8f
        textView.setLineHeightCompat(intSpToPx(12))
        applyFontWeight(textView, FontWeight.BOLD)
    }

    fun applyMedium8Line12(textView: TextView, isEnabled: Boolean) {
        if (!isEnabled) return
        UiKitTextWeight.applyWeight(textView, 500)
        textView.textSize = 8f
        textView.setLineHeightCompat(intSpToPx(12))
        applyFontWeight(textView, FontWeight.MEDIUM)
    }

    fun applySemiBold8Line12(textView: TextView, isEnabled: Boolean) {
        if (!isEnabled) return
        UiKitTextWeight.applyWeight(textView, 600)
        textView.textSize = 8f
        textView.setLineHeightCompat(intSpToPx(12))
        applyFontWeight(textView, FontWeight.SEMI_BOLD)
    }

    /**
     * 32 over 24 gives a ratio of about 1.33.
     */
    fun applyBold24Line32(textView: TextView, isEnabled: Boolean) {
        if (!isEnabled) return
        UiKitTextWeight.applyWeight(textView, 700)
        textView.textSize = 24f
        textView.setLineHeightCompat(intSpToPx(32))
        applyFontWeight(textView, FontWeight.BOLD)
    }

    /**
     * Line height 24 is only 4 above 20 sp, a ratio of 1.2, the tightest of the presets at 16 sp
     * and above.
     */
    fun applySemiBold20Line24(textView: TextView, isEnabled: Boolean) {
        if (!isEnabled) return
        UiKitTextWeight.applyWeight(textView, 600)
        textView.textSize = 20f
        textView.setLineHeightCompat(intSpToPx(24))
        applyFontWeight(textView, FontWeight.SEMI_BOLD)
    }

    /**
     * This is the weight-600 version of applyRegular18Line28.
     */
    fun applySemiBold18Line28(textView: TextView, isEnabled: Boolean) {
        if (!isEnabled) return
        UiKitTextWeight.applyWeight(textView, 600)
        textView.textSize = 18f
        textView.setLineHeightCompat(intSpToPx(28))
        applyFontWeight(textView, FontWeight.SEMI_BOLD)
    }

    /**
     * At 16 sp, this preset and applyMedium16Line20 use line height 20, while applyRegular16Line24
     * uses 24.
     */
    fun applySemiBold16Line20(textView: TextView, isEnabled: Boolean) {
        if (!isEnabled) return
        UiKitTextWeight.applyWeight(textView, 600)
        textView.textSize = 16f
        textView.setLineHeightCompat(intSpToPx(20))
        applyFontWeight(textView, FontWeight.SEMI_BOLD)
    }
}
