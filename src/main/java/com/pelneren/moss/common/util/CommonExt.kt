@file:JvmName("CommonExtKt")

package com.pelneren.moss.common.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import app.util.dpToPxFloat
import java.util.Locale

// Helpers of the common kit that views, fragments and view models call without a receiver object.
// Strings, colors and toasts go through ResourceUtils, so the current activity's configuration
// applies to them.

// ---- strings, colors, drawables ----

fun resString(@StringRes id: Int, vararg args: Any?): String = ResourceUtils.getString(id, *args)

/**
 * Java callers call this resStringOf(int).
 */
@JvmName("resStringOf")
fun Int.resString(): String = ResourceUtils.getString(this)

fun Int.resStringFormat(vararg args: Any?): String = ResourceUtils.getString(this, *args)

fun stringOf(@StringRes id: Int, vararg args: Any?): String = ResourceUtils.getString(id, *args)

fun stringRes(@StringRes id: Int, vararg args: Any?): String = ResourceUtils.getString(id, *args)

fun getResString(@StringRes id: Int, vararg args: Any?): String = ResourceUtils.getString(id, *args)

fun resColor(@ColorRes id: Int): Int = ResourceUtils.getColor(id)

/**
 * Int.resColor() and resColor(Int) both compile to resColor(int); the JvmName keeps them apart.
 */
@JvmName("resColorOf")
fun Int.resColor(): Int = ResourceUtils.getColor(this)

fun resolveColor(@ColorRes id: Int): Int = ResourceUtils.getColor(id)

val Int.colorInt: Int
    get() = ResourceUtils.getColor(this)

fun Fragment.getColorCompat(@ColorRes id: Int): Int = getFragmentColor(id)

fun drawableRes(@DrawableRes id: Int): Drawable? = ResourceUtils.getDrawable(id)

/** Counts as shown in lists: 1234 -> "1.2K", 1234567 -> "1.2M". */
fun formatCount(count: Int): String = when {
    // Locale.US keeps the decimal separator a dot in every locale. Negative counts fall through to
    // the plain number.
    count >= 1_000_000 -> String.format(Locale.US, "%.1fM", count / 1_000_000f)
    count >= 1_000 -> String.format(Locale.US, "%.1fK", count / 1_000f)
    else -> count.toString()
}

// ---- toasts ----

fun showToast(@StringRes id: Int) = ResourceUtils.showToast(id)

fun showToast(text: String?) = ResourceUtils.showToast(text)

/**
 * Int.showToast() would compile to showToast(int), the same signature as showToast(id); the
 * JvmName keeps them apart.
 */
@JvmName("showToastOf")
fun Int.showToast() = ResourceUtils.showToast(this)

/**
 * String.showToast() would clash with showToast(String?) on the JVM, hence the JvmName.
 */
@JvmName("showTextToast")
fun String.showToast() = ResourceUtils.showToast(this)

/** Shows the error that a failed call ended with, or the generic network message. */
fun showError(error: Throwable?) {
    // A null error, a null message and an empty message all fall back to the generic
    // request-failed text.
    ResourceUtils.showToast(error?.message?.takeIf { it.isNotEmpty() } ?: ResourceUtils.getString(R.string.common_request_failed))
}

/** Shows the error of a result that failed; a successful result shows nothing. */
@JvmName("showResultError")
fun showError(result: Result<*>?) {
    // A null result counts as failed. exceptionOrNull is then null, so the generic text is shown.
    if (result == null || result.isFailure) showError(result?.exceptionOrNull())
}

/** Shows the message of a failed server response, as [ResponseUtils.showError]. */
fun showError(response: network.response.BaseResp<*>?) = ResponseUtils.showError(response)

/** Toasts the message that the server sent with a failed response, or the generic one. */
fun handleError(response: network.response.BaseResp<*>?) {
    // Unlike showError(Throwable), this shows an empty server message as it is; only null falls
    // back.
    ResourceUtils.showToast(response?.message ?: ResourceUtils.getString(R.string.common_request_failed))
}

// ---- guarded calls ----

fun <T> runSafely(block: () -> T): T? = runCatchingOrNull(block)

/**
 * Same call as runSafely under another name; all of these forward to runCatchingOrNull.
 */
fun <T> tryOrNull(block: () -> T): T? = runCatchingOrNull(block)

fun <T> safeCall(block: () -> T): T? = runCatchingOrNull(block)

fun <T> run0(block: () -> T): T? = runCatchingOrNull(block)

fun <T> requireValue(block: () -> T): T? = runCatchingOrNull(block)

fun <T> resultOf(block: () -> T): T? = runCatchingOrNull(block)

/**
 * Created on first use. It is bound to the main looper, so posts from any thread run on the main
 * thread.
 */
private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs [block] on the main thread: at once when called there, else posted. */
fun mainExecutor(block: () -> Unit) {
    // On the main thread the block runs before mainExecutor returns. From other threads it runs
    // later, in post order.
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}

fun Any.logTag(): String = javaClass.simpleName

// ---- click throttling ----

/** The shared click switch of [clickThrottled]. */
var isClickEnabled: Boolean
    get() = clickEnabled
    set(value) {
        // The property and the functions below read and write the same clickEnabled.
        clickEnabled = value
    }

/**
 * The property's getter already takes the JVM name isClickEnabled(), so this function needs
 * another.
 */
@JvmName("isClickEnabledNow")
fun isClickEnabled(): Boolean = clickEnabled

/**
 * The property's setter already takes the JVM name setClickEnabled, so this function needs
 * another.
 */
@JvmName("enableClicks")
fun setClickEnabled(enable: Boolean) {
    clickEnabled = enable
}

/**
 * These four install the same throttled listener. setDebouncedOnClickListener debounces instead.
 */
fun View.setOnSingleClickListener(onClick: (View) -> Unit) = setThrottledClick(onClick)

fun View.setOnSafeClickListener(onClick: (View) -> Unit) = setThrottledClick(onClick)

fun View.setThrottledClickListener(onClick: (View) -> Unit) = setThrottledClick(onClick)

fun View.onSingleClick(onClick: (View) -> Unit) = setThrottledClick(onClick)

fun View.setDebouncedOnClickListener(onClick: (View) -> Unit) = setDebouncedClick(onClick = onClick)

/** A pressed view shrinks a little and springs back when released. */
fun View.createBasicPressAnimator(): View.OnTouchListener = View.OnTouchListener { v, event ->
    when (event.actionMasked) {
        // A release starts a new animation on the same properties, which replaces a shrink still
        // running.
        MotionEvent.ACTION_DOWN -> v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100L).start()
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
            v.animate().scaleX(1f).scaleY(1f).setDuration(100L).start()
    }
    // Returning false leaves the event to the view, so its click listener still fires.
    false
}

// ---- visibility ----

fun View.show() {
    // show/visible and hide/gone are equal pairs. Both hide variants use GONE, so the view also
    // gives up its space.
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/** Grey mode draws the view in greyscale (a saturation-0 layer); off restores the colours. */
fun View.setGreyMode(grey: Boolean) {
    if (grey) {
        // Saturation 0 turns every colour grey. The filter takes effect through the paint of the
        // hardware layer.
        val paint = Paint().apply { colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) }) }
        setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    } else {
        // Removes the layer and its filter, including any layer type set on the view elsewhere.
        setLayerType(View.LAYER_TYPE_NONE, null)
    }
}

// ---- sizes, margins, insets ----

fun View.applyMarginTop(value: Int) = setTopMargin(value)

/**
 * This and the next two are aliases of setTopMargin.
 */
fun View.applyTopMargin(value: Int) = setTopMargin(value)

fun View.updateMarginTop(value: Int) = setTopMargin(value)

fun View.updateTopMargin(value: Int) = setTopMargin(value)

fun View.applyMarginBottom(value: Int) = setBottomMargin(value)

fun View.applyMarginLeft(value: Int) = setLeftMargin(value)

fun View.applyMarginRight(value: Int) = setRightMargin(value)

fun View.applyMarginStart(value: Int) = setMarginStart(value)

fun View.applyMarginEnd(value: Int) = setMarginEnd(value)

fun View.applyDynamicHeight(height: Int) = setHeight(height)

fun View.applyDynamicWidth(width: Int) = setWidth(width)

fun View.setTopPadding(value: Int) = setPaddingTop(value)

/**
 * The values go to View.setPadding unchanged, so they are in pixels.
 */
fun View.applyPaddingDp(left: Int, top: Int, right: Int, bottom: Int) = setPadding(left, top, right, bottom)

/** Sets the gravity of the view inside a FrameLayout or LinearLayout parent. */
fun View.setLayoutGravity(gravity: Int) {
    // Other parents have no gravity field; the view is left unchanged and no layout is requested.
    when (val params = layoutParams) {
        is FrameLayout.LayoutParams -> params.gravity = gravity
        is LinearLayout.LayoutParams -> params.gravity = gravity
        else -> return
    }
    // The params were changed in place, so a new layout is needed for them to apply.
    requestLayout()
}

/** Pads the top by [inset], or by the status bar's height when none is given. */
fun View.applyTopInset(inset: Int = context.statusBarHeight) = setPaddingTop(inset)

/** Pads the bottom by the navigation bar's inset once the window reports it. */
fun View.applyBottomInset() = applyBottomInsetPadding()

/** Animates the view's height to [target] pixels. */
fun View.animateTo(target: Int, duration: Long = 300L, onEnd: ((Animator) -> Unit)? = null) =
    animateHeight(target, duration, onEnd)

/** Animates the bottom margin to [bottom] pixels, making room for a bar below the view. */
fun View.animateVisibility(bottom: Int, duration: Long = 200L) {
    // A view without margin params, including one with no params yet, is left unchanged.
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    // Starts from the current margin, for example from 0 to 56 px over 200 ms.
    ValueAnimator.ofInt(params.bottomMargin, bottom).apply {
        this.duration = duration
        addUpdateListener { setBottomMargin(it.animatedValue as Int) }
        start()
    }
}

/**
 * 8dp in unrounded pixels: 24f at density 3.
 */
fun View.computeRadius(): Float = 8f * resources.displayMetrics.density

/** The corner radius of a card view: 8dp. */
@JvmName("radiusOf")
fun computeRadius(view: View): Float = view.computeRadius()

/**
 * Null while the view is detached and has no screen position.
 */
val View.screenTop: Int?
    get() = if (isAttachedToWindow) getScreenY() else null

val View.screenBottom: Int?
    get() = if (isAttachedToWindow) getScreenBottom() else null

/**
 * In pixels, from the current display metrics, so the value follows orientation changes.
 */
fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

/**
 * Same JVM signature as Context.getScreenWidth(), hence the JvmName.
 */
@JvmName("screenWidthOf")
fun getScreenWidth(context: Context): Int = context.getScreenWidth()

fun getScreenHeight(context: Context): Int = context.screenHeight

fun Context.getStatusBarHeight(): Int = statusBarHeight

/**
 * Same JVM signature as Context.getStatusBarHeight(), hence the JvmName.
 */
@JvmName("statusBarHeightOf")
fun getStatusBarHeight(context: Context): Int = context.statusBarHeight

fun Context.statusBarHeight(): Int = statusBarHeight

fun getStatusBarHeightF(context: Context): Float = context.statusBarHeight.toFloat()

// ---- layout passes ----

/** Runs [action] before the next frame is drawn, once. */
fun View.doOnPreDraw(action: (View) -> Unit) {
    // Used only to register. The listener removes itself through the view's current observer,
    // because this one may no longer be alive.
    val observer = viewTreeObserver
    observer.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // Removed before the action runs, so the action fires once even if it causes another
            // draw.
            if (viewTreeObserver.isAlive) viewTreeObserver.removeOnPreDrawListener(this)
            action(this@doOnPreDraw)
            // Returning true lets this frame draw.
            return true
        }
    })
}

/** Runs [action] once the view has been laid out: at once when it already is. */
fun View.runOnLayout(action: (View) -> Unit) {
    // A view with a pending layout request will be laid out again, so it waits for that pass.
    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
        action(this)
    } else {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int
            ) {
                // Removed first, so the action runs after one layout only.
                v.removeOnLayoutChangeListener(this)
                action(v)
            }
        })
    }
}

fun View.runWhenReady(action: (View) -> Unit) = runOnLayout(action)

/** Runs [action] when the list is not in a layout pass, where adapter changes would throw. */
fun RecyclerView.whenNotComputingLayout(action: (RecyclerView) -> Unit) = runWhenNotComputingLayout(action)

// ---- hosts ----

fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * Unwraps ContextWrappers down to an activity. A view whose context wraps no activity gives null.
 */
fun View.findActivity(): Activity? = context.findActivity()

fun View.activity(): Activity? = context.findActivity()

fun Context.findFragmentActivity(): FragmentActivity? = fragmentActivity

/**
 * Same JVM signature as Context.findFragmentActivity(), hence the JvmName.
 */
@JvmName("fragmentActivityOf")
fun findFragmentActivity(context: Context?): FragmentActivity? = context?.fragmentActivity

fun View.getHostAppCompatActivity(): AppCompatActivity? = findAppCompatActivity()

/** The owner whose lifecycle the view lives in: its fragment's view, else its activity. */
fun View.findLifecycleOwner(): LifecycleOwner? = ViewAnimUtils.findLifecycleOwner(this)

val Fragment.hostIntent: Intent
    get() = getHostIntent()

fun Fragment.isFragmentAlive(): Boolean = isFragmentActive()

fun Fragment.closePage() {
    // A detached fragment has no activity, so nothing is finished.
    activity?.finish()
}

fun Fragment.closeCurrentPage() {
    activity?.finish()
}

fun Fragment.finishPage() {
    activity?.finish()
}

/** Runs [action] with the fragment's view once it is created: at once when it already is. */
fun Fragment.whenViewCreated(action: (View) -> Unit) {
    val current = view
    if (current != null) {
        action(current)
        return
    }
    // With no view yet, the observer stays for the fragment's whole life, so each view created
    // later also gets the action.
    viewLifecycleOwnerLiveData.observe(this) { owner ->
        if (owner != null && owner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            view?.let(action)
        }
    }
}

fun Context.copyText(text: CharSequence?) {
    // Null copies nothing and leaves the clipboard as it was.
    if (text != null) copyToClipboard(text)
}

// ---- pagers ----

/** The RecyclerView that a ViewPager2 lays its pages out in. */
fun ViewPager2.findRecyclerView(): RecyclerView? = findSafeRecyclerView()

/**
 * FragmentStateAdapter tags each page "f" plus its item id. With no adapter, the position is used
 * as the id.
 */
fun ViewPager2.findCurrentFragment(fragmentManager: FragmentManager): Fragment? =
    fragmentManager.findFragmentByTag("f" + (adapter?.getItemId(currentItem) ?: currentItem.toLong()))

fun ViewPager2.setOffscreenLimit(limit: Int) {
    offscreenPageLimit = limit
}

/** Pages keep their neighbours and don't glow at the ends. */
fun ViewPager2.prepareViewPager(): ViewPager2 = apply {
    // Keeps one page built on each side of the current one.
    offscreenPageLimit = 1
    findRecyclerView()?.overScrollMode = View.OVER_SCROLL_NEVER
}

/** A pager inside a scrolling page reacts to a drag only after a longer move. */
fun ViewPager2.adjustTouchSlop() = setPagerTouchSlopDelayed()

// ---- images and text views ----

fun ImageView.setImageUrl(url: String?, isIcon: Boolean = false) {
    // Icons fit whole inside the view; other images fill it and are cropped.
    if (isIcon) loadImage(url, fitCenter = true) else loadImage(url, centerCrop = true)
}

/** Shows [icon] at the start of the text, or none for 0. */
fun TextView.setCompoundIcon(@DrawableRes icon: Int) {
    // Top, end and bottom drawables are always cleared, whatever the icon.
    setCompoundDrawablesRelativeWithIntrinsicBounds(if (icon != 0) icon else 0, 0, 0, 0)
}

fun createEmojiFilter(): InputFilter = emojiFilter()

fun LifecycleOwner.createLengthFilters(view: EditText, maxLength: Int): Array<InputFilter> =
    lengthFilters(view, maxLength)

/** True when there is no activity, or it is finishing or destroyed. */
fun isActivityInvalid(activity: Activity?): Boolean =
    activity == null || activity.isFinishing || activity.isDestroyed

/**
 * Same JVM signature as View.findActivity(), hence the JvmName.
 */
@JvmName("activityOfView")
fun findActivity(view: View): Activity? = view.context.findActivity()

/** The drawable [id] read through the current activity (see [getDrawableFromApp]). */
fun getDrawableRes(@DrawableRes id: Int): Drawable? = getDrawableFromApp(id)

/** Runs [action] after the views now being laid out are done (posted to the main thread). */
fun runOnLayout(action: () -> Unit) {
    // Posted even on the main thread, unlike mainExecutor, so the action runs after the current
    // message, such as a layout pass in progress.
    mainHandler.post(action)
}

/** The colour [id], read through the current activity (see [getColorFromApp]). */
fun getColor(@ColorRes id: Int): Int = getColorFromApp(id)

/** This colour resource's colour, read through the current activity. */
@JvmName("colorOfRes")
fun Int.getColor(): Int = getColorFromApp(this)

/** The start inset of a list item: the left margin its layout gives it, 0 without one. */
fun getItemInset(view: View): Int = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0

/** [dp] density-independent pixels in pixels. */
fun dpToPx(dp: Float): Float = dp.dpToPxFloat()
