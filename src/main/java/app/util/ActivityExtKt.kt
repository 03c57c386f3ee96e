/*
 * Extension helpers for Activity, Dialog, Window and FragmentActivity that change the decor view's
 * system UI flags (fullscreen, light or dark status bar, transparent navigation bar,
 * edge-to-edge), set bar colors, find the content FrameLayout and its first child, build a
 * launcher intent and register lifecycle listeners that remove themselves. The Activity and Dialog
 * variants hand off to the Window variants, so the flag and color logic is written once. Most
 * setters read, change and write back systemUiVisibility, keeping bits they don't touch.
 * setEdgeToEdgeFlags instead replaces the whole value. The listener helpers attach to
 * AppHolder.application and stay attached until their action returns true.
 */
package app.util

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelneren.moss.common.util.isLightNavigationBar
import com.pelneren.moss.common.util.isLightStatusBar
import com.pelneren.moss.common.util.getStatusBarColor
import lifecycle.ActivityLifecycleListener
import app.AppHolder

/**
 * Hides the status and navigation bars through the insets controller of the content layout. A null
 * receiver or a missing controller does nothing.
 */
fun Activity?.hideSystemBars() {
    this?.run {
        ViewCompat.getWindowInsetsController(getContentLayout())?.hide(WindowInsetsCompat.Type.systemBars())
    }
}

fun Activity?.isFullscreen(): Boolean {
    // A null activity, window or decor view counts as 0 flags, which gives false. Only the legacy
    // FULLSCREEN bit is tested.
    return ((this?.window?.decorView?.systemUiVisibility ?: 0) and View.SYSTEM_UI_FLAG_FULLSCREEN) != 0
}

fun Activity.setFullscreen(value: Boolean) {
    window.apply {
        // Sets or clears only the FULLSCREEN bit. For example, flags holding LIGHT_STATUS_BAR keep
        // that bit after either call.
        decorView.systemUiVisibility = if (value) {
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_FULLSCREEN
        } else {
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN.inv()
        }
    }
}

fun Window.setLightStatusBarOnWindow() {
    // OR keeps the other flags. A light status bar means dark icons drawn on a light bar.
    decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}

fun Activity.setLightStatusBar() {
    window.setLightStatusBarOnWindow()
}

fun Activity?.hasLightStatusBar(): Boolean {
    // The comparison with true turns a null activity or window into false.
    return this?.window?.let {
        (it.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0
    } == true
}

fun Window.setDarkStatusBarOnWindow() {
    // Clears only the light bit, so other flags such as the layout flags survive.
    decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
}

fun Activity.setDarkStatusBar() {
    window.setDarkStatusBarOnWindow()
}

fun Activity.isStatusBarDark(): Boolean {
    // Returns true only when the light bit is clear and the bar color is transparent. A dark but
    // opaque bar returns false.
    return window?.let {
        (it.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == 0 &&
            it.statusBarColor == Color.TRANSPARENT
    } == true
}

fun Window.setWindowStatusBarColor(isFullscreenPage: Boolean, color: Int = Color.WHITE) {
    // Fullscreen pages get a transparent bar so their content shows behind it. The color argument
    // is ignored then.
    statusBarColor = if (isFullscreenPage) {
        Color.TRANSPARENT
    } else {
        color
    }
}

fun Activity.setActivityStatusBarColor(isFullscreenPage: Boolean, color: Int = Color.WHITE) {
    window?.setWindowStatusBarColor(isFullscreenPage, color)
}

fun Window.setWindowNavigationBarTransparent() {
    // Contrast enforcement exists from API 29. If it is left on, the system may draw a scrim over
    // the transparent navigation bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        isNavigationBarContrastEnforced = false
    }
    navigationBarColor = Color.TRANSPARENT
    // The layout flags let content draw under both bars. LAYOUT_STABLE keeps the reported insets
    // steady when the bars toggle.
    decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
}

fun Activity.setActivityNavigationBarTransparent() {
    window.setWindowNavigationBarTransparent()
}

fun Dialog.setDialogStatusBarColor(isFullscreenPage: Boolean, color: Int = Color.WHITE) {
    window?.setWindowStatusBarColor(isFullscreenPage, color)
}

// Draws content behind the system bars and applies the theme's bar appearance.
fun Window.setEdgeToEdgeFlags(theme: Resources.Theme) {
    // Assigns a fresh value rather than ORing. Any FULLSCREEN or HIDE_NAVIGATION bits set earlier
    // are dropped.
    decorView.systemUiVisibility = if (theme.isLightStatusBar()) {
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }.let { newFlags ->
        if (theme.isLightNavigationBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            newFlags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            newFlags
        }
    }

    // A translucent status flag would override statusBarColor. Drawing the system bar backgrounds
    // is needed for the color set below to take effect.
    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

    // A theme with a light status bar gets a transparent status bar. Any other theme gets the
    // theme's status bar color.
    setWindowStatusBarColor(
        isFullscreenPage = theme.isLightStatusBar(),
        theme.getStatusBarColor()
    )
}

fun Activity.applyEdgeToEdge() {
    window.setEdgeToEdgeFlags(theme)
}

fun Window.disableTransitionOverlap() {
    // With overlap off, the enter transition waits for the exit transition, and shared elements
    // are not drawn in the window overlay.
    sharedElementsUseOverlay = false
    allowReturnTransitionOverlap = false
    allowEnterTransitionOverlap = false
}

inline fun <reified T : Fragment> FragmentActivity.findFragmentById(id: Int): T? {
    // The safe cast returns null both when no fragment matches and when the fragment found is not
    // a T.
    return supportFragmentManager.findFragmentById(id) as? T
}

inline fun <reified T : Fragment> FragmentActivity.findFragmentByTag(tag: String): T? {
    return supportFragmentManager.findFragmentByTag(tag) as? T
}

fun Activity?.showSystemBars() {
    this?.run {
        ViewCompat.getWindowInsetsController(getContentLayout())?.show(WindowInsetsCompat.Type.systemBars())
    }
}

fun Activity.getContentLayout(): FrameLayout {
    return findViewById(android.R.id.content)
}

fun Dialog.getDialogContentLayout(): FrameLayout {
    return findViewById(android.R.id.content)
}

fun Activity.getActivityContentView(): View? {
    with(getContentLayout()) {
        // Returns null for an empty container, for example before setContentView.
        if (childCount < 1) return null
        return getChildAt(0)
    }
}

fun Dialog.getDialogContentView(): View? {
    with(getDialogContentLayout()) {
        if (childCount < 1) return null
        return getChildAt(0)
    }
}

fun Activity.getLaunchIntent(): Intent? {
    val packageName = applicationContext.packageName
    // Returns null when the package declares no launch activity.
    return packageManager.getLaunchIntentForPackage(packageName)?.apply {
        if (!hasCategory(Intent.CATEGORY_LAUNCHER)) {
            addCategory(Intent.CATEGORY_LAUNCHER)
        }
        setPackage(null)

        // NEW_TASK together with RESET_TASK_IF_NEEDED makes the start act like a launcher tap: an
        // existing task is brought forward instead of a new instance being stacked.
        addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}

// Unregisters itself once the action returns true.
fun addActivityResumeListener(action: (Activity) -> Boolean) {
    // The action runs for every activity in the app that resumes. Returning false keeps the
    // listener, and returning true unregisters it from inside the callback.
    AppHolder.application.registerActivityLifecycleCallbacks(
        object : ActivityLifecycleListener {
            override fun onActivityResumed(activity: Activity) {
                if (action(activity)) {
                    AppHolder.application
                        .unregisterActivityLifecycleCallbacks(this)
                }
            }
        },
    )
}

// Unregisters itself once the action returns true.
fun addActivityStartListener(action: (Activity) -> Boolean) {
    // Same contract as the resume listener, but it triggers on onActivityStarted.
    AppHolder.application.registerActivityLifecycleCallbacks(
        object : ActivityLifecycleListener {
            override fun onActivityStarted(activity: Activity) {
                if (action(activity)) {
                    AppHolder.application
                        .unregisterActivityLifecycleCallbacks(this)
                }
            }
        },
    )
}

fun FragmentActivity.getActiveActivity(): FragmentActivity? {
    // Returns null once the activity is finishing or destroyed, so runIfActive skips its action on
    // an activity that is going away.
    return if (isFinishing || isDestroyed) null else this
}

fun FragmentActivity.runIfActive(action: (FragmentActivity) -> Unit) {
    getActiveActivity()?.run(action)
}

fun Activity.isTranslucent(): Boolean {
    // The TypedArray holds only the one requested attribute, so index 0 is windowIsTranslucent,
    // and a missing value reads as false. The array is recycled before the result is returned.
    return theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsTranslucent)).run {
        val isTranslucent = getBoolean(0, false)
        recycle()
        isTranslucent
    }
}

fun Activity.isActive(): Boolean = !isFinishing && !isDestroyed

/**
 * Lays the dialog's window along the bottom of the screen: full width, height of its content.
 */
fun Dialog.fitDialogToBottom() {
    // Both calls are skipped when the dialog has no window.
    window?.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
    window?.setGravity(android.view.Gravity.BOTTOM)
}
