package com.pelneren.moss.common.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Network
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.AppHolder
import app.log.Logger
import app.util.AppFrontBackHelper
import app.util.runOnBackground
import app.util.startFallbackActivity
import java.io.File

/**
 * Static face of the resource, toast, screen and network helpers of this package, for callers
 * that reach them through one object (Kotlin and Java alike). Each member hands on to the
 * top-level helper of the same job; a string, color or drawable is read from the current activity
 * when there is one, so its configuration (locale, night mode) applies, else from the application.
 */
object ResourceUtils {

    /**
     * This is read again on every use, so text follows the activity in front right now; with no
     * current activity it falls back to the application.
     */
    private val appContext: Context
        get() = AppFrontBackHelper.getCurrentActivity() ?: AppHolder.context

    // ---- strings ----

    @JvmStatic
    fun getString(@StringRes key: Int, vararg args: Any?): String =
        if (args.isEmpty()) appContext.getString(key) else appContext.getString(key, *args)

    /**
     * These aliases pass args on to getString, which formats only when at least one arg is given,
     * so a string with no args keeps a literal % as it is.
     */
    @JvmStatic
    fun getStringRes(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

    @JvmStatic
    fun resString(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

    @JvmStatic
    fun string(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

    /** The message text for an error whose description is the string [id]. */
    @JvmStatic
    fun errorMessageFor(@StringRes id: Int): String = getString(id)

    // ---- colors, drawables, dimensions ----

    @JvmStatic
    fun getColor(@ColorRes id: Int): Int = getColorFromApp(id)

    /**
     * A null fragment falls back to getColorFromApp.
     */
    @JvmStatic
    fun getColor(fragment: Fragment?, @ColorRes id: Int): Int =
        fragment?.getFragmentColor(id) ?: getColorFromApp(id)

    /**
     * The given context's theme and configuration apply here, not those of the current activity.
     */
    @JvmStatic
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    @JvmStatic
    fun getColor(view: View, @ColorRes id: Int): Int = ContextCompat.getColor(view.context, id)

    @JvmStatic
    fun getColorFromApp(@ColorRes id: Int): Int = com.pelneren.moss.common.util.getColorFromApp(id)

    @JvmStatic
    fun colorOf(@ColorRes id: Int): Int = getColorFromApp(id)

    @JvmStatic
    fun resolveColor(fragment: Fragment?, @ColorRes id: Int): Int = getColor(fragment, id)

    @JvmStatic
    fun getFragmentColor(fragment: Fragment, @ColorRes id: Int): Int = fragment.getFragmentColor(id)

    @JvmStatic
    fun getDrawable(@DrawableRes id: Int): Drawable? = getDrawableFromApp(id)

    @JvmStatic
    fun getDrawable(fragment: Fragment, @DrawableRes id: Int): Drawable? = fragment.getFragmentDrawable(id)

    @JvmStatic
    fun getDimensionPixelSize(@DimenRes id: Int): Int = getDimensionPixelSizeFromApp(id)

    @JvmStatic
    fun isNightMode(): Boolean = com.pelneren.moss.common.util.isNightMode()

    // ---- toasts ----

    @JvmStatic
    fun showToast(@StringRes id: Int) = postToastFromAppById(id)

    @JvmStatic
    fun showToast(text: String?) {
        // A null text shows no toast.
        if (text != null) postToastFromAppText(text)
    }

    @JvmStatic
    fun showToast(context: Context, text: String) = context.postToastText(text)

    @JvmStatic
    fun postToastFromAppById(@StringRes message: Int) = com.pelneren.moss.common.util.postToastFromAppById(message)

    @JvmStatic
    fun showNetworkErrorToast(@StringRes id: Int) = postToastFromAppById(id)

    @JvmStatic
    fun showErrorToast(@StringRes id: Int) = postToastFromAppById(id)

    /** Dismisses the toast dialog that the activity shows, if any. */
    @JvmStatic
    fun dismissDialogs(activity: FragmentActivity) = activity.dismissToastDialogFragment()

    // ---- screen ----

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = context.statusBarHeight

    @JvmStatic
    fun statusBarHeight(context: Context): Int = context.statusBarHeight

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int = context.getNavigationBarHeight()

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.screenHeight

    @JvmStatic
    fun getShortSide(context: Context): Int = context.getShortSide()

    @JvmStatic
    fun getDensityScale(context: Context): Float = context.density

    // ---- activities and fragment managers ----

    @JvmStatic
    fun getActivity(context: Context?): Activity? = when (context) {
        is Activity -> context
        is android.content.ContextWrapper -> getActivity(context.baseContext)
        else -> null
    }

    /**
     * A null context gives null without calling getSupportFragmentManager2.
     */
    @JvmStatic
    fun getSupportFragmentManager(context: Context?): FragmentManager? = context?.getSupportFragmentManager2()

    @JvmStatic
    fun findFragmentManager(context: Context?): FragmentManager? = context?.getSupportFragmentManager2()

    /**
     * As a member extension it is callable in Kotlin only where ResourceUtils is in scope; from
     * Java it is a static method taking the Context.
     */
    @JvmStatic
    fun Context.fragmentManagerOf(): FragmentManager? = getSupportFragmentManager2()

    @JvmStatic
    fun openUrl(context: Context?, url: String) = app.util.openUrl(context, url)

    /** Opens the login page, telling it which [page] state sent the user there. */
    @JvmStatic
    fun navigate(page: String) {
        startFallbackActivity(appContext) {
            // appContext may be the application, which has no task of its own to start an activity
            // into.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The key must match the one the started activity reads.
            it.putExtra("JUMP_TO_MAIN_FROM", page)
        }
    }

    @JvmStatic
    fun copyToClipboard(context: Context, text: CharSequence) = context.copyToClipboard(text)

    @JvmStatic
    fun installApk(file: File, onEnd: (Boolean) -> Unit = {}) = com.pelneren.moss.common.util.installApk(file, onEnd)

    // ---- network ----

    @JvmStatic
    fun isNetworkAvailable(): Boolean = com.pelneren.moss.common.util.isNetworkAvailable()

    @JvmStatic
    fun isNetworkAvailable(context: Context, network: Network): Boolean = context.hasNetworkTransport(network)

    /**
     * This always asks through the application context, never the current activity.
     */
    @JvmStatic
    fun isNetworkConnected(): Boolean = AppHolder.context.isNetworkConnected()

    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean = context.isNetworkConnected()

    /** The current network type (WiFi, 2G...5G), or an empty string when offline. */
    @JvmStatic
    fun networkStatus(): String = AppHolder.context.getNetworkType()

    /** The network type of [context]'s device, reported as `network_type`. */
    @JvmStatic
    fun getDeviceId(context: Context): String = context.getNetworkType()

    // ---- threads and guarded calls ----

    @JvmStatic
    fun runOnMainThread(block: () -> Unit) = app.util.runOnMainThread(block)

    @JvmStatic
    fun runOnMain(block: () -> Unit) = app.util.runOnMainThread(block)

    /** Runs [block] off the main thread. */
    @JvmStatic
    fun execute(block: () -> Unit) = runOnBackground(block)

    /** Runs [block]; anything it throws is dropped and gives null. */
    @JvmStatic
    fun <T> runSafely(block: () -> T): T? = runCatchingOrNull(block)

    @JvmStatic
    fun <T> safeRun(block: () -> T): T? = runCatchingOrNull(block)

    @JvmStatic
    fun <T> safeCall(block: () -> T): T? = runCatchingOrNull(block)

    @JvmStatic
    fun <T> tryOrNull(block: () -> T): T? = runCatchingOrNull(block)

    @JvmStatic
    fun <T> runOrNull(block: () -> T): T? = runCatchingOrNull(block)

    /**
     * Every guarded-call alias above ends here.
     */
    @JvmStatic
    fun <T> runCatchingOrNull(block: () -> T): T? = com.pelneren.moss.common.util.runCatchingOrNull(block)

    @JvmStatic
    fun writeLog(application: Application, message: String) {
        // The tag is the simple name of the application's own subclass, not "Application".
        Logger.logInfo(application.javaClass.simpleName) { message }
    }
}
