package app.ui.display

import android.content.Context
import android.content.res.Resources
import android.os.Build
import java.util.Locale
import kotlin.math.roundToInt

/** 系统屏幕密度 */
@JvmField
val density: Float = Resources.getSystem().displayMetrics.density

/** 系统字体缩放密度 */
@JvmField
val scaledDensity: Float = Resources.getSystem().displayMetrics.scaledDensity

// ========== 工具方法 ==========

/** dp 转 px（不取整） */
fun Float.toPxFloat(): Float = this * density

/** dp 转 px（四舍五入） */
fun Float.dpToPx(): Int = (this * density).roundToInt()

/** dp 转 px（四舍五入） */
fun Float.toPx(): Int = (this * density).roundToInt()

/** dp 转 px（截断取整，不四舍五入） */
fun Float.dpToPxTruncated(): Int = (this * density).toInt()

/** dp 转 px */
fun Int.dpToPx(): Int = (this * density).roundToInt()

/** Context dp 转 px */
fun Context.dpToPx(dp: Float): Int = (dp * density).roundToInt()

/** sp 转 px */
fun Float.spToPx(): Int = (this * scaledDensity).roundToInt()

/** sp 转 px */
fun Int.spToPx(): Int = (this * scaledDensity).roundToInt()

/** px 转 dp */
fun Float.pxToDp(): Int = (this / density).roundToInt()

/** px 转 dp */
fun Int.pxToDp(): Int = (this / density).roundToInt()

/** 获取设备品牌 */
fun getDeviceBrand(): String {
    return Build.BRAND
}

/** 获取设备型号 */
fun getDeviceModel(): String {
    return Build.MODEL
}

/** 获取设备制造商 */
fun getManufacturer(): String {
    return Build.MANUFACTURER
}

/** 获取 Android 系统版本 */
fun getOsVersion(): String {
    return Build.VERSION.RELEASE
}

/** 获取设备密度 */
fun getDensity(): Float {
    // Read once from Resources.getSystem() when the file loads. Later configuration changes and
    // per-Context overrides are not reflected. Example with density 2.75: 10dp is 27.5 px, which
    // toPx gives as 28 and dpToPxTruncated as 27.
    return density
}

/**
 * Taken from the same system metrics, so it includes the user's font scale as it was at load time.
 */
fun getScaledDensity(): Float {
    return scaledDensity
}

/** 是否为华为或荣耀设备 */
fun isHuawei(): Boolean {
    // Lowercased with Locale.ROOT so the comparison against these ASCII names does not depend on
    // the device's default locale.
    return getManufacturer().lowercase(Locale.ROOT) == "huawei" ||
        getManufacturer().lowercase(Locale.ROOT) == "honor"
}

/** 是否为小米或红米设备 */
fun isXiaomi(): Boolean {
    // Both names are checked because either may appear as the manufacturer string.
    return getManufacturer().lowercase(Locale.ROOT) == "xiaomi" ||
        getManufacturer().lowercase(Locale.ROOT) == "redmi"
}

/** 是否为 vivo 设备 */
fun isVivo(): Boolean {
    return getManufacturer().lowercase(Locale.ROOT) == "vivo"
}

/** dp 转 px（四舍五入），属性与函数两种写法 */
val Int.intDpToPx: Int get() = dpToPx()

fun Int.intDpToPx(): Int = dpToPx()

/** dp 转 px（四舍五入），属性与函数两种写法 */
val Float.dpToPxRounded: Int get() = dpToPx()

fun Float.dpToPxRounded(): Int = dpToPx()

/** sp 转 px（四舍五入），属性与函数两种写法 */
val Int.intSpToPx: Int get() = spToPx()

fun Int.intSpToPx(): Int = spToPx()

/** dp 转 px（四舍五入） */
@JvmName("dpToPxRoundedOf")
fun dpToPxRounded(dp: Float): Int = dp.dpToPx()

/** dp 转 px（四舍五入） */
@JvmName("intDpToPxOf")
fun intDpToPx(dp: Int): Int = dp.dpToPx()
