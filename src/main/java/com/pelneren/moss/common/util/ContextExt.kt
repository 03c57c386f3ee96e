/*
 * Collects Context and app-wide helpers: resource lookups, toasts, status-bar and navigation-bar
 * measurements, network checks, clipboard, asset and intent helpers. Most global helpers take
 * their context from AppFrontBackHelper.getCurrentActivity() and fall back to AppHolder's app
 * context, so the foreground activity's themed resources are used when one exists. Toast helpers
 * hop to the main thread with runOnMainThread and then call showToastSafely. showToastSafely drops
 * empty text, picks a dialog-based or a custom Toast path, and swallows failures through
 * runCatchingOrNull. The reflection helpers read internal WindowManagerGlobal and Toast fields,
 * and they return null or do nothing when that fails.
 */
package com.pelneren.moss.common.util

import app.AppHolder
import app.log.Logger
import app.ui.dialog.ToastDialogFragment as CommonToastDialogFragment
import app.util.AppFrontBackHelper
import app.util.dpToPxInt
import app.util.intDpToPx
import app.ui.display.isHuawei
import app.ui.display.isVivo
import app.ui.display.isXiaomi
import app.util.runOnMainThread
import dialog.ToastDialog
import androidx.annotation.AnimRes
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FractionRes
import androidx.annotation.IntegerRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.IOException
import java.util.Locale
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast

/**
 * Labels returned by getNetworkType; an empty string there means disconnected, unknown or failed.
 */
const val NETWORK_TYPE_WIFI = "WiFi"
const val NETWORK_TYPE_2G = "2G"
const val NETWORK_TYPE_3G = "3G"
const val NETWORK_TYPE_4G = "4G"
const val NETWORK_TYPE_5G = "5G"

val Context.density: Float
    get() = resources.displayMetrics.density

val Context.statusBarHeight: Int
    get() {
        // Any non-zero value stored in the default MMKV under "status_bar_height" wins.
        // decodeInt's default of 0 stands for "absent", so a stored 0 falls through to the lookups
        // below. Nothing in this code writes that key.
        var statusBarHeight =
            MMKV.defaultMMKV().decodeInt("status_bar_height", 0)
        if (statusBarHeight != 0) {
            return statusBarHeight
        }

        // This is the system dimen resource; getIdentifier returns 0 when the platform has no such
        // resource.
        val resourceId = this.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId != 0) {
            statusBarHeight = this.resources.getDimensionPixelSize(resourceId)
        }
        if (statusBarHeight != 0) {
            return statusBarHeight
        }

        // Only an Activity has a window here; for any other context frameRect stays empty, so top
        // is 0 and the lookup falls through.
        val frameRect = Rect()
        (this as? Activity)?.window?.decorView?.getWindowVisibleDisplayFrame(frameRect)
        val result = frameRect.top
        if (result != 0) {
            return result
        }
        // Last fallback: 24 dp converted to pixels, used when every lookup above gave 0.
        return intDpToPx(24)
    }

/**
 * This global variant needs no caller context; it shows on the foreground activity if there is
 * one, else on the app context. The string is resolved inside the main-thread block.
 */
fun postToastFromAppById(@StringRes id: Int) {
    runOnMainThread {
        showToastSafely(
            AppFrontBackHelper.getCurrentActivity() ?: AppHolder.get().getAppContext(),
            getStringRes(id)
        )
    }
}

fun postToastFromAppText(string: String) {
    runOnMainThread {
        showToastSafely(
            AppFrontBackHelper.getCurrentActivity() ?: AppHolder.get().getAppContext(),
            string
        )
    }
}

/**
 * The toast is shown against this context, but getStringRes resolves the text with the foreground
 * activity's or the app's resources, not this context's.
 */
fun Context.postToastById(@StringRes id: Int) {
    runOnMainThread { showToastSafely(this, getStringRes(id)) }
}

fun Context.postToastText(string: String) {
    runOnMainThread { showToastSafely(this, string) }
}

fun getIntegerRes(@IntegerRes id: Int): Int = AppHolder.get().getAppContext().resources.getInteger(id)

fun Context.getAppLocale(): Locale {
    // Takes the first locale of the current configuration; Locale.getDefault() is used only when
    // the list yields null.
    val currentLocale = ConfigurationCompat.getLocales(resources.configuration).get(0)
    return currentLocale ?: Locale.getDefault()
}

fun Context.setAppLocale(locale: Locale) {
    // Only language codes are compared, so a change of region alone is a no-op; for example, en-US
    // to en-GB returns here.
    val currentLanguage = getAppLocale().language
    if (currentLanguage.equals(locale.language, ignoreCase = true)) {
        return
    }

    // This mutates the Resources' own configuration object in place and then pushes it with
    // updateConfiguration, so anything sharing these Resources sees the new locale.
    resources.configuration.setLocale(locale)
    resources.updateConfiguration(resources.configuration, resources.displayMetrics)
}

/**
 * Unwraps ContextWrapper chains recursively until a FragmentActivity appears. A plain Activity
 * recurses into its base context and ends with null, as does the application context.
 */
val Context.fragmentActivity: FragmentActivity?
    get() = when (this) {
        is FragmentActivity -> this
        is ContextWrapper -> baseContext.fragmentActivity
        else -> null
    }

/** 未结束且未销毁的 FragmentActivity */
val Context.aliveFragmentActivity: FragmentActivity?
    get() {
        val activity = fragmentActivity
        // Returns null both when no FragmentActivity is found and when the one found is finishing
        // or already destroyed.
        return if (activity == null || activity.isFinishing || activity.isDestroyed) null else activity
    }

fun Context.getActivityIntent(): Intent? {
    // Only a FragmentActivity reached through fragmentActivity supplies an intent; other contexts
    // give null.
    val activity: Activity? = fragmentActivity
    return activity?.intent
}

fun readAssetText(fileName: String): String {
    return try {
        val inputStream = AppHolder.get().getAppContext().assets.open(fileName)
        // The buffer is sized from available() and filled with a single read. An IOException, such
        // as a missing asset, returns "", the same as an empty file.
        val buffer = ByteArray(inputStream.available())
        inputStream.read(buffer)
        inputStream.close()
        String(buffer, Charsets.UTF_8)
    } catch (e: IOException) {
        e.printStackTrace()
        ""
    }
}

fun getColorFromApp(@ColorRes id: Int): Int {
    // Resolving through the foreground activity lets theme- or configuration-dependent colors
    // follow that activity.
    val context: Context = AppFrontBackHelper.getCurrentActivity() ?: AppHolder.get().getAppContext()
    return ContextCompat.getColor(context, id)
}

fun getDrawableFromApp(@DrawableRes id: Int): Drawable? {
    // Resource id 0 is never valid, so it short-circuits to null. Any exception from
    // AppCompatResources also yields null instead of propagating.
    if (id == 0) return null
    val context: Context = AppFrontBackHelper.getCurrentActivity()
        ?: AppHolder.get().getAppContext()
    return try {
        AppCompatResources.getDrawable(context, id)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? {
    if (id == 0) return null
    return try {
        AppCompatResources.getDrawable(this, id)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun Fragment.getFragmentDrawable(@DrawableRes id: Int): Drawable? {
    // The context is chosen in order: the fragment's own context while it is attached, then the
    // foreground activity, then the app context.
    val context: Context = this.context
        ?: AppFrontBackHelper.getCurrentActivity()
        ?: AppHolder.get().getAppContext()
    return context.getDrawableCompat(id)
}

fun getStringArrayRes(@ArrayRes id: Int): Array<String> {
    val context = AppFrontBackHelper.getCurrentActivity()
    // The app context is used only when no foreground activity exists; a present activity's lookup
    // is returned directly, including any exception it throws.
    return context?.resources?.getStringArray(id)
        ?: AppHolder.get().getAppContext().resources.getStringArray(id)
}

fun getStringRes(@StringRes id: Int, vararg args: Any): String {
    val context = AppFrontBackHelper.getCurrentActivity()
    // Format args are spread into getString, so with args "a" and 3 the string "%1$s x %2$d"
    // becomes "a x 3". The fallback rule is the same as getStringArrayRes.
    return context?.getString(id, *args)
        ?: AppHolder.get().getAppContext().getString(id, *args)
}

fun getResourceEntryName2(@StringRes id: Int): String {
    val context: Context = AppFrontBackHelper.getCurrentActivity()
        ?: AppHolder.get().getAppContext()
    // Returns the entry part of the resource name, for example "title" for R.string.title.
    // Resources throws NotFoundException for an unknown id.
    return context.resources.getResourceEntryName(id)
}

fun getDimensionPixelSizeFromApp(@DimenRes id: Int): Int {
    // This always uses the app context's resources, so overrides applied to an activity's
    // configuration are not seen.
    return AppHolder.get().getAppContext().resources.getDimensionPixelSize(id)
}

fun Context.getDimensionPixelSize(@DimenRes id: Int): Int {
    return resources.getDimensionPixelSize(id)
}

fun getColorStateList(@ColorRes id: Int): ColorStateList? {
    return AppCompatResources.getColorStateList(AppHolder.get().getAppContext(), id)
}

fun Context.getColor(@ColorRes id: Int): Int {
    // This context is used only when it is a ContextWrapper with a non-null base. A non-wrapper
    // Context, or a wrapper without a base, resolves against the app context instead.
    val context = this as? ContextWrapper
    return if (context?.baseContext != null) {
        ContextCompat.getColor(this, id)
    } else {
        ContextCompat.getColor(AppHolder.get().getAppContext(), id)
    }
}

fun getFraction(@FractionRes id: Int): Float {
    // Base and pbase are both 1, so the fraction comes back unscaled: both "50%" and "50%p" give
    // 0.5.
    return AppHolder.get().getAppContext().resources.getFraction(id, 1, 1)
}

fun Fragment.getFragmentColor(@ColorRes id: Int): Int {
    val context: Context = this.context
        ?: AppFrontBackHelper.getCurrentActivity()
        ?: AppHolder.get().getAppContext()
    return ContextCompat.getColor(context, id)
}

fun getQuantityString2(@PluralsRes id: Int, quantity: Int, vararg args: Any): String {
    val context = AppFrontBackHelper.getCurrentActivity()
    // Resolution follows the same activity-then-app order as getStringRes. The quantity selects
    // the plural form and args fill its format.
    return context?.resources?.getQuantityString(id, quantity, *args)
        ?: AppHolder.get().getAppContext().resources
            .getQuantityString(id, quantity, *args)
}

fun isSystemNightMode(): Boolean {
    val configuration = AppHolder.get().getAppContext().resources.configuration
    // Masks uiMode with UI_MODE_NIGHT_MASK (0x30); for example, uiMode 0x21 gives 0x20, which
    // equals UI_MODE_NIGHT_YES, so the result is true.
    return configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

/**
 * The default argument is evaluated on each call, so callers without a configuration get the app's
 * current one.
 */
fun isNightMode(configuration: Configuration = AppHolder.get().getAppContext().resources.configuration): Boolean {
    return configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

fun isNightModeEnabled(): Boolean {
    val mode = AppCompatDelegate.getDefaultNightMode()
    // FOLLOW_SYSTEM defers to the system configuration. Of the other modes, only MODE_NIGHT_YES
    // counts as night; AUTO_BATTERY and UNSPECIFIED return false.
    if (mode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
        return isSystemNightMode()
    }

    return mode == AppCompatDelegate.MODE_NIGHT_YES
}

fun Context.getThemeAttrColor(): Int {
    // Reads colorPrimary from this context's theme, with Color.BLACK passed as the fallback value.
    return theme.getColorAttr(android.R.attr.colorPrimary, Color.BLACK)
}

fun Context.hasNavigationBar(): Boolean {
    // 第一步：检测设备是否有navigationHeight dim
    if (getNavigationBarHeight() == 0) {
        // Stage one: with no navigation_bar_height dimen, the bar is treated as absent.
        return false
    }

    // 第二步：针对不同rom的检测
    // 华为
    if (isHuawei()) {
        // Stage two: each vendor setting is read only when the matching device check passes, and a
        // set flag means the bar is hidden or gesture navigation is in use.
        if (isNavigationBarMinimized(this)) {
            return false
        }
    }
    // 小米
    if (isXiaomi()) {
        if (isForceFsgNavBar(this)) {
            return false
        }
    }
    // vivo
    if (isVivo()) {
        if (isGestureNavigation(this)) {
            return false
        }
    }

    // 第三步：前两步都不是，直接使用navigationBarVisible进行检测
    return isNavigationBarVisible(this)
}

/** 导航栏显示时返回其高度，否则返回0 */
fun Context.getNavigationBarHeightIfShown(): Int {
    // Any case where hasNavigationBar() is false reports 0, even though the dimen itself may be
    // non-zero.
    return if (hasNavigationBar()) getNavigationBarHeight() else 0
}

fun isNetworkAvailable(): Boolean {
    // Delegates to isNetworkConnected using the app context, so no caller context is needed.
    return AppHolder.get().getAppContext().isNetworkConnected()
}

private fun showToastSafely(context: Context, text: String) {
    // Empty text is dropped before any device check or view creation.
    if (text.isEmpty()) {
        return
    }

    // The brand is lowercased with Locale.ROOT so that locale-specific casing cannot change the
    // match. One brand gets the dialog-based path and every other brand gets the custom Toast
    // view; both paths run inside runCatchingOrNull, so failures are swallowed.
    val brand = Build.BRAND.lowercase(Locale.ROOT)
    if (brand == "samsung") {
        runCatchingOrNull { showToastDialog(context, text) }
    } else {
        runCatchingOrNull { showToastCustom(context, text) }
    }
}

fun showToastCustom(context: Context, string: String) {
    // 创建Toast实例
    val toast = Toast.makeText(context, string, Toast.LENGTH_SHORT)

    // 创建一个简单的TextView来显示文本
    val textView = TextView(context)
    // The Toast's view is replaced by this TextView: centered white 14sp text on bg_toast, padded
    // 20x12 dp and capped at 240 dp wide, so long text wraps. On API 28+ the line height of 22.4
    // dp equals 14 × 1.6; older versions use a 1.3 spacing multiplier instead.
    textView.text = string
    textView.setTextColor(Color.WHITE)
    textView.textSize = 14f
    // 设置背景
    textView.setBackgroundResource(R.drawable.bg_toast)
    // 设置文本的填充
    textView.setPadding(
        dpToPxInt(20f),
        dpToPxInt(12f),
        dpToPxInt(20f),
        dpToPxInt(12f)
    )
    // 设置最大宽度，确保文本不会占满整个屏幕宽度
    textView.maxWidth = intDpToPx(240)
    // 设置文本对齐方式
    textView.gravity = Gravity.CENTER

    // 设置行距
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // Android 9.0+ 使用 lineHeight
        textView.lineHeight = dpToPxInt(22.4f)
    } else {
        // 旧版本使用 lineSpacing
        textView.setLineSpacing(0f, 1.3f)
    }

    // 设置自定义的TextView作为Toast的视图
    toast.view = textView

    // 设置位置，确保Toast显示在屏幕中央
    toast.setGravity(Gravity.CENTER, 0, 0)

    // 在Android 7.1.1版本进行Handler修复
    hookToastHandler(toast)
    // 显示 Toast
    try {
        // Exceptions from show() are ignored, so a toast that cannot be displayed fails silently.
        toast.show()
    } catch (e: Exception) {
        // ignore
    }
}

/**
 * The caller's context is used when it is a FragmentActivity that is not finishing; otherwise a
 * foreground FragmentActivity; otherwise any foreground Activity through ToastDialog. With no
 * activity at all, nothing is shown. blockInputAndKeepScreenOn is passed through unchanged.
 */
private fun showToastDialog(context: Context, text: String, blockInputAndKeepScreenOn: Int = -1) {
    if (text.isEmpty()) return
    runCatchingOrNull {
        if (context is FragmentActivity && !context.isFinishing) {
            CommonToastDialogFragment.show(text, context, blockInputAndKeepScreenOn)
        } else if (AppFrontBackHelper.getCurrentActivity() is FragmentActivity) {
            CommonToastDialogFragment.show(
                text, AppFrontBackHelper.getCurrentActivity() as FragmentActivity,
                blockInputAndKeepScreenOn
            )
        } else {
            val activity = AppFrontBackHelper.getCurrentActivity() ?: return@runCatchingOrNull
            ToastDialog.show(activity, text, blockInputAndKeepScreenOn)
        }
    }
}

fun Activity.isOtherWindowShowing(): Boolean {
    // WindowManagerGlobal keeps mViews and mParams as parallel lists, so the index of this decor
    // view in mViews picks its own LayoutParams and token from mParams.
    val decorView = window.decorView
    val decorToken = decorView.windowToken

    // 查找Window Manager中的参数和视图列表
    val mViews = getWindowViews<View>("mViews")
    // 找到当前视图在列表中的索引
    val index = mViews?.indexOfFirst { it == decorView }
    val mParams = getWindowViews<WindowManager.LayoutParams>("mParams")
    // 获取当前视图的Token
    val token = index?.let {
        mParams?.getOrNull(it)?.token
    }
    // 过滤出有效的视图Token，只保留那些与当前视图关联的视图
    val validTokens = mParams
        ?.map { it.token }
        ?.filter { it == null || it == decorToken || it == token }
    return (validTokens?.size ?: 0) > 1
}

fun FragmentActivity.dismissToastDialogFragment() {
    runOnMainThread {
        (supportFragmentManager.findFragmentByTag("CommonToastDialogFragment") as? CommonToastDialogFragment)?.dismissAllowingStateLoss()
    }
}

/** 通过反射读取 WindowManagerGlobal 中的列表字段 */
fun <T> getWindowViews(params: String): ArrayList<T>? {
    try {
        // getInstance is static, so it is invoked with a null receiver. The named private field is
        // then read from that singleton and cast unchecked to ArrayList<T>. Any failure, such as a
        // missing field or a hidden-API restriction, prints the stack trace and returns null.
        val clazz = Class.forName("android.view.WindowManagerGlobal")
        val method = clazz.getMethod("getInstance")
        val windowManagerGlobal = method.invoke(null)
        val param = clazz.getDeclaredField(params)
        param.isAccessible = true
        return param[windowManagerGlobal] as ArrayList<T>
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}

fun hasDialogView(activity: Activity?): Boolean {
    if (activity == null || activity.isFinishing) {
        return false
    }

    val decorView = activity.window?.decorView ?: return false
    val viewList = arrayListOf<View>()
    // findViewsWithText matches views whose content description contains "dialog", ignoring case.
    // A view described as "Confirm Dialog" therefore counts.
    decorView.findViewsWithText(viewList, "dialog", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
    return viewList.size > 0
}

/** 检查是否包含Navigation bar */
private fun isNavigationBarVisible(context: Context): Boolean {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay

    val realDisplayMetrics = DisplayMetrics()
    display.getRealMetrics(realDisplayMetrics)

    val realHeight = realDisplayMetrics.heightPixels
    val realWidth = realDisplayMetrics.widthPixels

    val displayMetrics = DisplayMetrics()
    display.getMetrics(displayMetrics)

    val displayHeight = displayMetrics.heightPixels
    val displayWidth = displayMetrics.widthPixels

    // The gap between the real size and the usable size must fit a navigation bar. With real
    // height 2400, usable 2274 and a bar of 126, 126 + 2274 is not above 2400, so the gap of 126
    // gives true. With usable 2340, 126 + 2340 = 2466 exceeds 2400, so the result is false.
    // Landscape applies the same test to widths.
    if (displayHeight > displayWidth) {
        if (context.getNavigationBarHeight() + displayHeight > realHeight) {
            return false
        }
    } else {
        if (context.getNavigationBarHeight() + displayWidth > realWidth) {
            return false
        }
    }

    return realWidth - displayWidth > 0 || realHeight - displayHeight > 0
}

private fun isNavigationBarMinimized(context: Context): Boolean {
    // The key is read from Settings.Global with default 0, so a device lacking the key reads as
    // not minimized.
    return Settings.Global.getInt(context.contentResolver, "navigationbar_is_min", 0) != 0
}

/** 获取Navigation bar的高度 */
fun Context.getNavigationBarHeight(): Int {
    try {
        // Reports the configured bar height whether or not the bar is shown. It returns 0 when the
        // dimen is absent or the lookup throws NotFoundException.
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id != 0) {
            resources.getDimensionPixelSize(id)
        } else {
            0
        }
    } catch (e: Resources.NotFoundException) {
        e.printStackTrace()
    }
    return 0
}

private fun isForceFsgNavBar(context: Context): Boolean {
    // The key is read from Settings.Global with default 0; any non-zero value counts as set.
    return Settings.Global.getInt(context.contentResolver, "force_fsg_nav_bar", 0) != 0
}

private fun isGestureNavigation(context: Context): Boolean {
    // Unlike the other two checks, this key is read from Settings.Secure, with default 0.
    return Settings.Secure.getInt(
        context.contentResolver,
        "navigation_gesture_on",
        0
    ) != 0
}

fun Context.isNetworkConnected(): Boolean {
    val connectManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network the result is false before any capabilities are queried.
    val network = connectManager.activeNetwork ?: return false
    return hasNetworkTransport(network)
}

fun Context.hasNetworkTransport(network: Network): Boolean {
    // 我们可以通过查询该网络上的功能来判断是否有网络传输
    val connectManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkCapabilities = connectManager.getNetworkCapabilities(network) ?: return false
    // A Wi-Fi, cellular or Ethernet transport is enough on its own. Any other network, such as a
    // VPN or Bluetooth tether, passes only when the system has marked it VALIDATED.
    return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            || networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
}

fun Context.isLandscape(): Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

/**
 * Uses the older NetworkInfo API. The result is "" when there is no active, connected and
 * available network, for transports other than Wi-Fi and mobile, for unlisted mobile subtypes, and
 * when any exception occurs.
 */
fun Context.getNetworkType(): String {
    var netType = ""
    try {
        val cm =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = cm.activeNetworkInfo
        if (info == null || !info.isConnected || !info.isAvailable) {
            return netType
        }
        if (info.isConnected) {
            when (info.type) {
                // 网络类型为 WIFI
                ConnectivityManager.TYPE_WIFI -> {
                    return NETWORK_TYPE_WIFI
                }

                // 网络类型为 移动网络
                ConnectivityManager.TYPE_MOBILE -> {
                    // Subtypes are checked in order against the 2G, 3G, 4G and 5G groups. For
                    // example, subtype 13 misses the first two groups and returns "4G".
                    when (info.subtype) {
                        1, // TelephonyManager.NETWORK_TYPE_GPRS
                        2, // TelephonyManager.NETWORK_TYPE_EDGE
                        4, // TelephonyManager.NETWORK_TYPE_CDMA
                        7, // TelephonyManager.NETWORK_TYPE_1xRTT
                        11, // TelephonyManager.NETWORK_TYPE_IDEN
                        16 // TelephonyManager.NETWORK_TYPE_GSM
                        -> {
                            netType = NETWORK_TYPE_2G
                            return netType
                        }
                    }

                    when (info.subtype) {
                        3, // TelephonyManager.NETWORK_TYPE_UMTS
                        5, // TelephonyManager.NETWORK_TYPE_EVDO_0
                        6, // TelephonyManager.NETWORK_TYPE_EVDO_A
                        8, // TelephonyManager.NETWORK_TYPE_HSDPA
                        9, // TelephonyManager.NETWORK_TYPE_HSUPA
                        10, // TelephonyManager.NETWORK_TYPE_HSPA
                        12, // TelephonyManager.NETWORK_TYPE_EVDO_B
                        14, // TelephonyManager.NETWORK_TYPE_EHRPD
                        15, // TelephonyManager.NETWORK_TYPE_HSPAP
                        17 // TelephonyManager.NETWORK_TYPE_TD_SCDMA
                        -> {
                            netType = NETWORK_TYPE_3G
                            return netType
                        }
                    }

                    when (info.subtype) {
                        13, // TelephonyManager.NETWORK_TYPE_LTE
                        18, // TelephonyManager.NETWORK_TYPE_IWLAN
                        19 // TelephonyManager.NETWORK_TYPE_LTE_CA
                        -> {
                            netType = NETWORK_TYPE_4G
                            return netType
                        }
                    }

                    when (info.subtype) {
                        20 // TelephonyManager.NETWORK_TYPE_NR
                        -> {
                            netType = NETWORK_TYPE_5G
                            return netType
                        }
                    }
                }
            }
        }
        return netType
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}

fun installApk(apkFile: File, onEnd: (Boolean) -> Unit) {
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The authority is the package name plus ".fileprovider" and must match a declared
        // provider whose paths cover apkFile. Otherwise getUriForFile throws, and the catch
        // reports false.
        val uri = FileProvider.getUriForFile(
            AppHolder.get().getAppContext(),
            AppHolder.get().getAppContext().packageName + ".fileprovider",
            apkFile
        )
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        val activity = AppFrontBackHelper.getCurrentActivity()
        activity?.startActivity(intent)
        // True means only that a foreground activity existed and startActivity did not throw; it
        // says nothing about the installation itself.
        onEnd(activity != null)
    } catch (e: Exception) {
        Logger.logError("InstallApk") { "install apk failed $e" }
        onEnd(false)
    }
}

fun hasAsset(fileName: String): Boolean {
    var has = false
    try {
        val assetManager = AppHolder.get().getAppContext().assets
        // Lists only the root of assets, so a nested name like "dir/a.txt" never matches. A list
        // error prints the stack trace and gives false.
        val files = assetManager.list("") ?: return false
        for (file in files) {
            if (file == fileName) {
                has = true
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return has
}

/**
 * If querying the PowerManager throws, the screen is assumed interactive and true is returned.
 */
fun isScreenInteractiveSafe() = runCatchingOrNull { isScreenInteractive() } ?: true

fun isScreenInteractive(): Boolean {
    val powerManager = AppHolder.get().getAppContext().getSystemService(Context.POWER_SERVICE) as PowerManager
    return powerManager.isInteractive
}

/**
 * Catches every Throwable, Errors included. A block that legitimately returns null is
 * indistinguishable from a failure.
 */
fun <T> runCatchingOrNull(block: () -> T): T? {
    return try {
        block()
    } catch (_: Throwable) {
        null
    }
}

/**
 * getPackageInfo throws when the package is not visible or not installed. Under Android 11+
 * package-visibility rules, an installed package without a matching queries declaration also reads
 * as false.
 */
fun Context.isPackageInstalled(packageName: String?): Boolean {
    if (packageName == null) return false
    return try {
        packageManager.getPackageInfo(packageName, 0)
    } catch (_: Throwable) {
        null
    } != null
}

fun Context.getLongSide(): Int {
    // Uses the app context's display metrics, which may exclude system bars; for 1080x2340 this
    // returns 2340 and getShortSide returns 1080.
    return applicationContext.resources.displayMetrics.run {
        val width = widthPixels
        val height = heightPixels
        if (width <= height) {
            height
        } else {
            width
        }
    }
}

fun Context.getShortSide(): Int {
    return applicationContext.resources.displayMetrics.run {
        val width = widthPixels
        val height = heightPixels
        if (width <= height) {
            width
        } else {
            height
        }
    }
}

val Context.screenHeight: Int
    get() = getRealScreenHeight(this)

fun Context.copyToClipboard(text: CharSequence) {
    try {
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip has a null label. Any exception from the clipboard service is printed and
        // ignored.
        val clipData = ClipData.newPlainText(null, text)
        clipboardManager.setPrimaryClip(clipData)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.getClipboardText(): CharSequence {
    var text: CharSequence? = null
    try {
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboardManager.primaryClip
        if (clip != null) {
            // Only the first clip item is read, through its text. A non-text item gives null, and
            // since Android 10 an app not in focus gets no clip, so both cases return "".
            text = clip.getItemAt(0)?.text
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return text ?: ""
}

fun Context.loadAnimation2(
    @AnimRes id: Int
): Animation {
    return AnimationUtils.loadAnimation(this, id)
}

internal fun Context.getSupportFragmentManager2(): FragmentManager? {
    // An AppCompatActivity is answered directly. Other wrappers are unwrapped through
    // fragmentActivity, which also finds a plain FragmentActivity; anything else gives null.
    if (this is AppCompatActivity) {
        return supportFragmentManager
    }
    if (this is ContextWrapper) {
        val activity = fragmentActivity
        if (activity != null) {
            return activity.supportFragmentManager
        }
    }
    return null
}

private fun getRealScreenHeight(context: Context): Int {
    val points = arrayOfNulls<Point>(2)
    val isPortrait =
        context.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
    // Slot 0 holds the portrait size and slot 1 every other orientation. getRealSize fills the
    // full display size including system bars, and y is the height for the current rotation; the
    // result is 0 if no WindowManager is available.
    val index = if (isPortrait) 0 else 1
    if (points[index] == null) {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return 0
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)
        points[index] = point
    }
    return points[index]?.y ?: 0
}

/**
 * Accepts the text and does nothing, so a call through this name shows no toast.
 */
fun Context.showToastNoop(string: String) {}

val Context.launchIntent: Intent?
    get() {
        val intent =
            packageManager.getLaunchIntentForPackage(applicationContext.packageName)
                ?: return null
        // Make sure it will be launched from the launcher
        if (!intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
        }
        intent.setPackage(null)
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

fun Context.dialPhone(phoneNum: String) {
    try {
        // ACTION_DIAL only opens the dialer with the number filled in and needs no call
        // permission. Any exception, such as no dialer being installed, is ignored.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phoneNum")
        startActivity(intent)
    } catch (e: Exception) {
        // ignore
    }
}

private fun hookToastHandler(toast: Toast) {
    // Patches only on API 25 (Android 7.1.1). The handler inside the Toast's internal TN object is
    // swapped for a main-looper handler that delegates each message and swallows
    // WindowManager.BadTokenException. Any reflection failure is absorbed by runCatching, leaving
    // the Toast unchanged.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
        runCatching {
            val fieldTN = Toast::class.java.getDeclaredField("mTN")
            fieldTN.isAccessible = true
            val objTN = fieldTN[toast]
            val fieldHandler = objTN.javaClass.getDeclaredField("mHandler")
            fieldHandler.isAccessible = true
            val obj = fieldHandler[objTN] as Handler
            val handler = object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    try {
                        obj.handleMessage(msg)
                    } catch (_: WindowManager.BadTokenException) {
                    }
                }
            }
            fieldHandler[objTN] = handler
        }
    }
}
