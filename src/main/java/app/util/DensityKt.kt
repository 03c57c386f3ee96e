package app.util

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * dp / px conversions with the display density.
 */
private val density: Float
    get() = Resources.getSystem().displayMetrics.density

/** dp to px, truncated. */
fun Float.dpToPxInt(): Int = (this * density).toInt()

/**
 * Without JvmName, the extension and this function compile to the same JVM signature.
 */
@JvmName("dpToPxIntOf")
fun dpToPxInt(dp: Float): Int = dp.dpToPxInt()

/** dp to px, rounded. */
fun Float.dpToPxRounded(): Int = (this * density).roundToInt()

/**
 * Compared with dpToPxInt, 1dp at density 2.625 gives 3 here and 2 there.
 */
@JvmName("dpToPxRoundedOf")
fun dpToPxRounded(dp: Float): Int = dp.dpToPxRounded()

/**
 * Not rounded: 2.5dp at density 3 gives 7.5.
 */
fun Float.dpToPxFloat(): Float = this * density

/** dp to px, rounded. */
fun Int.intDpToPx(): Int = (this * density).roundToInt()

@JvmName("intDpToPxOf")
fun intDpToPx(dp: Int): Int = dp.intDpToPx()

/**
 * Same as intDpToPx, so it rounds.
 */
fun Int.dpToPx(): Int = intDpToPx()

/** px to dp, rounded. */
fun Int.pxToDp(): Int = (this / density).roundToInt()

/**
 * The Float variant also rounds to whole dp.
 */
fun Float.pxToDp(): Int = (this / density).roundToInt()
