/*
 * Extension functions and helpers for Android views: animations built on each view's
 * ViewPropertyAnimator or a ValueAnimator, setters for padding, margins and size, visibility and
 * position checks from rects, RecyclerView and ViewPager2 helpers, text span and keyboard helpers,
 * InputFilter factories, color math and Glide image loading. Some state is shared. The global
 * clickEnabled flag gates every clickThrottled call. A view's plain tag holds showAutoHide's
 * Runnable or an input filter's tip-shown Boolean, and R.id.tag_last_click_time holds
 * throttleClick's timestamp. The GB2312 charset is shared by byte-based string cutting and the
 * byte-length filters, and JvmName exposes everything to Java as ViewExtKt.
 */
@file:JvmName("ViewExtKt")

package com.pelneren.moss.common.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.animation.doOnEnd
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.get
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.AppHolder
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.tabs.TabLayout
import com.tencent.mmkv.MMKV
import androidx.viewpager2.widget.ViewPager2 as SafeViewPager2
import jp.wasabeef.glide.transformations.BlurTransformation
import app.util.FitStartBitmapTransformation
import app.util.dpToPxFloat
import app.util.mainHandler
import app.util.orDefault
import app.util.orZero
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log.Logger
import widget.MultiTouchDelegate
import widget.ViewActionListener
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlin.reflect.KClass

/**
 * Read once, when the file's class is first initialised; throttleClick uses it as its default
 * interval.
 */
val jumpTapTimeout: Long = ViewConfiguration.getJumpTapTimeout().toLong()

val tapTimeout: Long = ViewConfiguration.getTapTimeout().toLong()

/**
 * 全局点击开关，用于[clickThrottled]防止短时间内重复点击
 */
var clickEnabled: Boolean = true

/**
 * Shared by cutStringByBytes and the byte-length filters. Their trimming depends on GB2312
 * encoding ASCII as single non-negative bytes and each two-byte character as two bytes that are
 * negative when read as a signed Byte.
 */
private val Charset_GB = Charset.forName("GB2312")

/**
 * Each typeface is built lazily on its first read and then reused. On API 28 and above,
 * Typeface.create picks the given numeric weight from the default family. Below 28, only this
 * extra-bold variant falls back to DEFAULT_BOLD; the 700, 600 and 500 variants fall back to plain
 * DEFAULT.
 */
val extraBoldTypeface: Typeface by lazy {
    if (Build.VERSION.SDK_INT >= 28) Typeface.create(null, 800, false) else Typeface.DEFAULT_BOLD
}

val boldTypeface: Typeface by lazy {
    if (Build.VERSION.SDK_INT >= 28) Typeface.create(null, 700, false) else Typeface.DEFAULT
}

val semiBoldTypeface: Typeface by lazy {
    if (Build.VERSION.SDK_INT >= 28) Typeface.create(null, 600, false) else Typeface.DEFAULT
}

val mediumTypeface: Typeface by lazy {
    if (Build.VERSION.SDK_INT >= 28) Typeface.create(null, 500, false) else Typeface.DEFAULT
}

/**
 * 彻底清理当前WebView到不可用状态
 */
fun WebView.destroyWebViewDelayed() {
    // Runs at once, with nothing posted or delayed. Child views are removed before destroy(), and
    // both calls are wrapped in runCatchingOrNull.
    runCatchingOrNull {
        removeAllViews()
        destroy()
    }
}

/**
 * 渐显
 *
 * @param duration 动画时长
 * @param onEnd 动画结束后继续执行的逻辑
 */
fun View.fadeIn(duration: Long = 333L, onEnd: (() -> Unit)? = null) {
    fadeTo(duration, 0f, 1f, onEnd)
}

/**
 * 渐隐隐藏
 *
 * @param duration 动画时长
 * @param onEnd 动画结束后继续执行的逻辑
 */
fun View.fadeOut(duration: Long = 333L, onEnd: (() -> Unit)? = null) {
    fadeTo(duration, 1f, 0f, onEnd)
}

/**
 * fadeIn and fadeOut both call this. alpha is forced to from before animating, so a view caught
 * mid-fade jumps to the start value instead of continuing from where it was. Visibility is never
 * changed: a faded-out view stays VISIBLE at alpha 0 until a caller such as hideIfVisible sets it
 * gone.
 */
fun View.fadeTo(
    duration: Long = 333L,
    from: Float,
    to: Float,
    onEnd: (() -> Unit)? = null
) {
    alpha = from
    animate().alpha(to).setDuration(duration).setInterpolator(DecelerateInterpolator()).withEndAction(onEnd)
        .start()
}

/**
 * 文字渐隐后替换为新文字再渐显
 *
 * @param newText 新文字
 * @param duration 动画时长
 */
fun TextView.setTextWithFade(newText: String, duration: Long = 200L) {
    // The new String is compared with the current CharSequence text; identical text skips the
    // animation and never calls its end actions.
    if (newText == text) {
        return
    }
    // With empty text there is nothing to fade out, so the new text fades in over fadeIn's default
    // 333 ms rather than over duration. Otherwise the text is only swapped in fadeOut's end
    // action, so the whole change takes twice duration, for example 400 ms at the 200 ms default.
    if (text.isEmpty()) {
        alpha = 0f
        text = newText
        fadeIn()
    } else {
        fadeOut(duration) {
            text = newText
            fadeIn(duration)
        }
    }
}

/**
 * 滑入View
 *
 * @param parent 父容器
 * @param from 滑入起始位置，默认从自身高度滑入
 * @param duration 动画时长
 * @param onEnd 动画结束后继续执行的逻辑
 */
fun View.slideInView(
    parent: ViewGroup? = null,
    from: Float = height.toFloat(),
    duration: Long = 300L,
    onEnd: (() -> Unit)? = null
) {
    // The view is added to parent before the layout check, so a newly attached view normally takes
    // the listener branch below. With from equal to 0 the view is made invisible until the
    // animation's start action shows it, so it does not appear at its resting place first.
    parent?.let {
        it.addView(this)
        if (from == 0f) isInvisible = true
    }
    // The default from is read from height at call time. A view that is not yet laid out has
    // height 0, so from becomes 0 and the real height is taken after layout. Example: a detached
    // view added here reports height 0; once laid out at 120 px it starts at translationY 120 and
    // slides to 0.
    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
        // 如果已经完成布局，直接执行动画
        translationY = if (from == 0f) height.toFloat() else from
        animate()
            .translationY(0f)
            .setDuration(duration)
            .withStartAction { isVisible = true }
            .setInterpolator(DecelerateInterpolator())
            .withEndAction(onEnd)
            .start()
    } else {
        // 如果没完成布局，添加监听器等待布局完成
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself first, so it acts on the first layout pass only and
                // later layout changes do not restart the slide.
                v.removeOnLayoutChangeListener(this)
                translationY = if (from == 0f) v.height.toFloat() else from
                animate()
                    .translationY(0f)
                    .setDuration(duration)
                    .withStartAction { v.isVisible = true }
                    .setInterpolator(DecelerateInterpolator())
                    .withEndAction(onEnd)
                    .start()
            }
        })
    }
}

/**
 * 滑出View
 *
 * @param parent 父容器，动画结束后从中移除
 * @param to 滑出目标位置，默认为自身高度
 * @param onEnd 动画结束后继续执行的逻辑
 */
fun View.slideOutView(parent: ViewGroup? = null, to: Float = height.toFloat(), onEnd: (() -> Unit)? = null) {
    // Translation is reset to 0, so an offset view jumps back before it slides. The default to is
    // height read at call time, so a view of height 0 does not move. The duration is fixed at 300
    // ms, and parent removal runs before onEnd.
    translationY = 0f
    animate().translationY(to).setDuration(300L).setInterpolator(DecelerateInterpolator()).withEndAction {
        parent?.removeView(this)
        onEnd?.invoke()
    }.start()
}

/**
 * 滑出View到顶部
 *
 * @param parent 父容器，动画结束后从中移除
 * @param onEnd 动画结束后继续执行的逻辑
 */
fun View.slideOutToTop(parent: ViewGroup? = null, onEnd: (() -> Unit)? = null) {
    translationY = 0f
    // The view moves up by its full height and ends just above its resting top edge. Removal from
    // parent and then onEnd run once the 300 ms animation finishes.
    animate().translationY(-height.toFloat()).setDuration(300L).setInterpolator(DecelerateInterpolator()).withEndAction {
        parent?.removeView(this)
        onEnd?.invoke()
    }.start()
}

/**
 * 从顶部滑入View（假设View向顶部隐藏）
 *
 * @param parent 父容器
 * @param onEnd 动画结束后继续执行的逻辑
 */
fun View.slideInFromTop(parent: ViewGroup? = null, onEnd: (() -> Unit)? = null) {
    parent?.let {
        it.addView(this)
        if (it.translationY == 0f) isInvisible = true
    }

    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
        // 如果已经完成布局，直接执行动画
        translationY = if (translationY == 0f) -height.toFloat() else translationY
        animate()
            .translationY(0f)
            .setDuration(300L)
            .withStartAction { isVisible = true }
            .setInterpolator(DecelerateInterpolator())
            .withEndAction(onEnd)
            .start()
    } else {
        // 如果没完成布局，添加监听器等待布局完成
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                // Same start-position rule as the laid-out branch, using the height the view has
                // after this first layout pass. The listener is removed first so this runs only
                // once.
                translationY = if (translationY == 0f) -v.height.toFloat() else translationY
                animate()
                    .translationY(0f)
                    .setDuration(300L)
                    .withStartAction { v.isVisible = true }
                    .setInterpolator(DecelerateInterpolator())
                    .withEndAction(onEnd)
                    .start()
            }
        })
    }
}

/**
 * 缩放出现效果
 *
 * @param onEnd 动画结束后继续执行的逻辑
 */
fun View.scaleIn(onEnd: (() -> Unit)? = null) {
    // Scale restarts from 0 on every call. The OvershootInterpolator carries the scale past 1
    // before it settles back at 1 by 300 ms.
    scaleX = 0f
    scaleY = 0f
    animate().scaleX(1f).scaleY(1f).setDuration(300L).setInterpolator(OvershootInterpolator()).withEndAction(onEnd)
        .start()
}

/**
 * 缩放隐藏效果
 *
 * @param onEnd 动画结束后继续执行的逻辑
 */
fun View.scaleOut(onEnd: (() -> Unit)? = null) {
    scaleX = 1f
    scaleY = 1f
    // No interpolator is set here, so this uses whatever interpolator the view's shared
    // ViewPropertyAnimator last received, for example the overshoot from scaleIn.
    animate().scaleX(0f).scaleY(0f).setDuration(300L).withEndAction(onEnd).start()
}

/**
 * 旋转
 */
fun View.animateRotation(rotation: Float = 360f, duration: Long = 800L, onEnd: (() -> Unit)? = null) {
    // Cancelling first stops any animation that is running on this view. rotation is an absolute
    // target, not a delta: a view already at 360 degrees that gets the default 360 does not turn
    // again, so repeated spins need a rising target or a reset of rotation.
    animate()?.cancel()
    animate().rotation(rotation).setDuration(duration).setInterpolator(DecelerateInterpolator()).withEndAction(onEnd)
        .start()
}

/**
 * 高度动画
 *
 * @param targetHeight 目标高度
 * @param duration 动画时长
 * @param onEnd 动画结束回调
 */
fun View.animateHeight(targetHeight: Int, duration: Long = 100L, onEnd: ((Animator) -> Unit)? = null) {
    // When the heights are equal the method returns before any animator is created, so onEnd is
    // not called.
    if (height == targetHeight) {
        return
    }
    // The animation starts from the current laid-out height, not from layoutParams.height. Each
    // frame writes its value into layoutParams.height through setHeight, which also requests
    // layout. Example: going from 200 to 0 with the 100 ms default steps the height down frame by
    // frame and ends at exactly 0.
    val animator = ValueAnimator.ofInt(height, targetHeight).setDuration(duration)
    animator.interpolator = DecelerateInterpolator()
    animator.addUpdateListener {
        setHeight(it.animatedValue as Int)
    }
    if (onEnd != null) {
        animator.doOnEnd(onEnd)
    }
    animator.start()
}

/**
 * 背景色渐变
 */
@SuppressLint("ObsoleteSdkInt")
fun View.animateBackgroundColor(fromColor: Int, toColor: Int) {
    // ofArgb blends each ARGB channel separately, so alpha is animated too. The duration is fixed
    // at 200 ms, and each call starts its own animator.
    val animator = ValueAnimator.ofArgb(fromColor, toColor)
    animator.setDuration(200L)
    animator.addUpdateListener {
        setBackgroundColor(it.animatedValue as Int)
    }
    animator.start()
}

/**
 * 渐隐后隐藏View
 *
 * @param duration 动画时长
 */
fun View.hideIfVisible(duration: Long = 333L) {
    // isVisible means visibility is VISIBLE, so an INVISIBLE or GONE view is left alone. After the
    // fade the view is GONE with alpha still 0; showIfHidden undoes this, because fadeIn resets
    // alpha to 0 and animates it to 1.
    if (isVisible) {
        fadeOut(duration) {
            isGone = true
        }
    }
}

/**
 * 渐显View
 *
 * @param duration 动画时长
 */
fun View.showIfHidden(duration: Long = 333L) {
    // A view that is INVISIBLE or GONE becomes VISIBLE before the fade, so it takes part in layout
    // and fades in from alpha 0.
    if (!isVisible) {
        isVisible = true
        fadeIn(duration)
    }
}

/**
 * 显示View，并在指定时长后渐隐；show为false时直接隐藏
 *
 * @param show 是否显示
 * @param duration 显示时长
 * @param onHide 渐隐结束后继续执行的逻辑
 */
fun View.showAutoHide(show: Boolean, duration: Long = TimeUnit.SECONDS.toMillis(5L), onHide: (() -> Unit)? = null) {
    // The view's plain tag stores the hide Runnable, so the cast needs the tag to be null or a
    // Runnable. The Runnable, with the onHide it captures, is built on the first call only. Later
    // calls reuse it, so an onHide passed in a later call is not used.
    var hideTask = tag as Runnable?
    if (hideTask == null) {
        hideTask = Runnable {
            // The delayed run checks the host activity before animating, so a hide that comes due
            // after the activity is no longer valid does nothing.
            if (isActivityInvalid(findActivity(this))) {
                return@Runnable
            }
            fadeOut(onEnd = onHide)
        }
        tag = hideTask
    }
    if (show) {
        visibility = View.VISIBLE
        if (alpha != 1f) {
            fadeIn()
        }
        // Removing the callback before posting restarts the countdown. Example: with the 5 s
        // default, showing at 0 s and again at 3 s hides the view at 8 s, not at 5 s.
        mainHandler.removeCallbacks(hideTask)
        mainHandler.postDelayed(hideTask, duration)
    } else {
        // Hiding is immediate, with no fade. The pending timer is also removed, so no queued fade
        // runs on the view later.
        visibility = View.GONE
        mainHandler.removeCallbacks(hideTask)
    }
}

/**
 * 查找子View中第一个指定类型的View，先查找一级子View，再逐个查找其中的容器
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> View?.findChildView(type: KClass<T>): T? {
    // The receiver itself is never tested, only its descendants. All direct children are checked
    // before any container is entered. Each container is then searched completely, children first,
    // before the next one, so a match three levels down inside the first container wins over a
    // match two levels down inside the second.
    val grandChildren = ArrayList<View>() // 保存一级子View中的容器第二次循环查找
    if (this is ViewGroup) {
        // 先遍历一级子View，提高效率
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (type.isInstance(child)) {
                return child as T
            }
            if (child is ViewGroup) {
                grandChildren.add(child)
            }
        }
        // 遍历一级子View中的容器
        for (index in 0 until grandChildren.size) {
            val childViewOfType = grandChildren[index].findChildView(type)
            if (childViewOfType != null) {
                return childViewOfType
            }
        }
    }
    return null
}

/**
 * 自身或直接父容器是T类型时返回它
 */
inline fun <reified T> View?.upstairsParent(): T? {
    // Only the view and its immediate parent are checked; higher ancestors are never reached. A
    // null receiver gives null.
    if (this is T) {
        return this
    }
    val parentGroup = this?.parent as? ViewGroup
    if (parentGroup is T) {
        return parentGroup
    }
    return null
}

/**
 * 查找自身及祖先容器中指定id的容器
 *
 * @param parent 容器id
 * @return View
 */
fun View?.findAncestorById(parent: Int): View? {
    // The walk starts only from a ViewGroup receiver: a plain View gets null even if its parent
    // has the id. From there each ViewGroup up the chain is checked, the receiver included, until
    // a parent that is not a ViewGroup ends the walk.
    var currentParent: View? = this as? ViewGroup
    while (currentParent != null) {
        if (currentParent.id == parent) {
            return currentParent
        }
        currentParent = currentParent.parent as? ViewGroup
    }
    return null
}

/**
 * 关闭所在的DrawerLayout
 *
 * @param gravity 方向
 */
fun View.closeDrawer(gravity: Int): Unit? {
    // Gives null when no DrawerLayout is found above this view, and Unit once closeDrawer has been
    // called on the one found.
    return findDrawerLayout()?.closeDrawer(gravity)
}

fun View.findDrawerLayout(): DrawerLayout? {
    // Walks up the parent chain recursively. The top of a window's hierarchy has a parent that is
    // not a View, so the cast gives null and the search ends there.
    val p = parent
    return when (p) {
        null -> null
        is DrawerLayout -> p
        else -> (p as? View)?.findDrawerLayout()
    }
}

/**
 * 查找第一个满足条件的子View，若其为容器则继续向下查找
 */
fun ViewGroup.findFocusableDescendant(): View? {
    // The first focusable child decides the result. If it is a container, the search goes into it
    // and returns whatever it finds there, even null, without trying the later siblings.
    for (index in 0 until childCount) {
        val child = getChildAt(index)
        if (child.isFocusable) {
            return if (child is ViewGroup) child.findFocusableDescendant() else child
        }
    }
    return null
}

/**
 * 顶部间距：预留StatusBar的高度，并在获取到系统窗口顶部Inset时更新
 */
@SuppressLint("ObsoleteSdkInt")
fun View.applyStatusBarPadding() {
    // Padding is set at once from getStatusBarHeight, so the first frame already leaves room for
    // the status bar. It is updated again whenever insets are dispatched to this view.
    setPaddingTop(getStatusBarHeight(context))
    // This replaces any OnApplyWindowInsetsListener set on the view before. The insets are
    // returned unconsumed, so children still receive them.
    setOnApplyWindowInsetsListener { v, insets ->
        val insetTop = insets.systemWindowInsetTop.takeIf { it != 0 }
        // A non-zero top inset is stored in MMKV's default instance under status_bar_height and
        // used as the padding. A zero inset falls back to getStatusBarHeight.
        val statusBarHeight = if (insetTop != null) {
            MMKV.defaultMMKV().encode("status_bar_height", insetTop)
            insetTop
        } else {
            getStatusBarHeight(v.context)
        }
        v.setPaddingTop(statusBarHeight)
        insets
    }
}

/**
 * 底部间距：SDK 35及以上给View设置导航栏高度的底部Padding
 */
@SuppressLint("ObsoleteSdkInt")
fun View.applyBottomInsetPadding() {
    // Below API 35 nothing changes. On 35 and above, only the bottom padding is overwritten, and
    // only when the navigation bar height is positive; otherwise the existing padding stays.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        if (context.getNavigationBarHeight() > 0) {
            setPaddingBottom(context.getNavigationBarHeight())
        }
    }
}

/**
 * 结束间距
 */
fun View.setPaddingEnd(height: Int) {
    // Despite its name, the Int argument is the padding in pixels. The start and end setters go
    // through setPaddingRelative, and the left, right, top and bottom setters through setPadding;
    // each keeps the other three edges at their current values.
    setPaddingRelative(paddingStart, paddingTop, height, paddingBottom)
}

/**
 * 左侧间距
 */
fun View.setPaddingLeft(height: Int) {
    setPadding(height, paddingTop, paddingRight, paddingBottom)
}

/**
 * 右部间距
 */
fun View.setPaddingRight(height: Int) {
    setPadding(paddingLeft, paddingTop, height, paddingBottom)
}

/**
 * 底部间距
 */
fun View.setPaddingBottom(height: Int) {
    setPadding(paddingLeft, paddingTop, paddingRight, height)
}

/**
 * 开始间距
 */
fun View.setPaddingStart(height: Int) {
    setPaddingRelative(height, paddingTop, paddingEnd, paddingBottom)
}

/**
 * 顶部间距
 */
fun View.setPaddingTop(height: Int) {
    setPadding(paddingLeft, height, paddingRight, paddingBottom)
}

/**
 * 设置合理的尺寸
 */
fun View.setSize(width: Int, height: Int, isRequest: Boolean = true) {
    // Height is applied before width. Each setter compares with the current layoutParams value
    // first, so an unchanged dimension is neither written nor causes a layout request.
    setHeight(height, isRequest)
    setWidth(width, isRequest)
}

fun View.setWidth(width: Int, isRequest: Boolean = true) {
    // layoutParams must already exist, as it does once the view is in a parent or has been given
    // params. Passing isRequest as false lets several changes share one later requestLayout.
    if (layoutParams.width != width) {
        layoutParams.width = width
        if (isRequest) requestLayout()
    }
}

fun View.setHeight(height: Int, isRequest: Boolean = true) {
    if (layoutParams.height != height) {
        layoutParams.height = height
        if (isRequest) requestLayout()
    }
}

fun View.setMargins(
    leftMargin: Int,
    topMargin: Int,
    rightMargin: Int,
    bottomMargin: Int,
    isRequest: Boolean = true
) {
    // Unlike the single-edge setters below, all four margins are written and layout is requested
    // without comparing old values. The cast throws ClassCastException when the params are not
    // MarginLayoutParams, as in every margin setter here.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.topMargin = topMargin
    params.leftMargin = leftMargin
    params.rightMargin = rightMargin
    params.bottomMargin = bottomMargin
    if (isRequest) {
        requestLayout()
    }
}

/**
 * 四边设置相同的外边距
 */
fun View.setMargin(margin: Int, isRequest: Boolean = true) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.topMargin = margin
    params.leftMargin = margin
    params.rightMargin = margin
    params.bottomMargin = margin
    if (isRequest) {
        requestLayout()
    }
}

fun View.setTopMargin(topMargin: Int, isRequest: Boolean = true) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    if (params.topMargin != topMargin) {
        params.topMargin = topMargin
        if (isRequest) {
            requestLayout()
        }
    }
}

fun View.setLeftMargin(leftMargin: Int, isRequest: Boolean = true) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    if (params.leftMargin != leftMargin) {
        params.leftMargin = leftMargin
        if (isRequest) {
            requestLayout()
        }
    }
}

fun View.setRightMargin(rightMargin: Int, isRequest: Boolean = true) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    if (params.rightMargin != rightMargin) {
        params.rightMargin = rightMargin
        if (isRequest) {
            requestLayout()
        }
    }
}

fun View.setBottomMargin(bottomMargin: Int, isRequest: Boolean = true) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    if (params.bottomMargin != bottomMargin) {
        params.bottomMargin = bottomMargin
        if (isRequest) {
            requestLayout()
        }
    }
}

fun View.setMarginEnd(value: Int, isRequest: Boolean = true) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    // marginStart and marginEnd are the relative margins, which MarginLayoutParams resolves
    // against the layout direction.
    if (params.marginEnd != value) {
        params.marginEnd = value
        if (isRequest) {
            requestLayout()
        }
    }
}

fun View.setMarginStart(value: Int, isRequest: Boolean = true) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    if (params.marginStart != value) {
        params.marginStart = value
        if (isRequest) {
            requestLayout()
        }
    }
}

/**
 * View高度加上下外边距
 */
fun View.getHeightWithMargins(): Int {
    // Params without margins count as 0, so a view under plain ViewGroup.LayoutParams returns only
    // its height.
    return height + ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
            ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
}

fun EditText.setSingleLineInput() {
    // The multi-line flag with horizontal scrolling turned off lets the text wrap onto up to 10
    // visible lines, while the keyboard shows a send action.
    inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE
    imeOptions = EditorInfo.IME_ACTION_SEND
    setHorizontallyScrolling(false)
    maxLines = 10
}

fun View?.isRootContent(): Boolean {
    // True only when the direct parent is the window's android.R.id.content container and this
    // view is its first child. A null receiver or a view with no ViewGroup parent gives false.
    val parent = this?.parent as? ViewGroup
    return parent != null && parent.id == android.R.id.content && parent[0] == this
}

/**
 * 收回键盘
 */
fun EditText.hideKeyboard() {
    (context?.applicationContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
        windowToken,
        0
    )
}

/**
 * 键盘呼出
 */
fun EditText.showKeyboard() {
    // showSoftInput acts on the focused view, so focus is requested first.
    requestFocus()
    // selectionStart is -1 when there is no selection and 0 when the cursor is at the start. In
    // both cases the cursor moves to the end; a cursor placed further in stays where it is.
    if (selectionStart <= 0) setSelection(text.length)
    (context?.applicationContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
        this,
        0
    )
}

/**
 * 全局点击防抖：[clickEnabled]为true时才执行点击，执行后500ms内屏蔽其他点击
 */
inline fun View.clickThrottled(onClick: (View) -> Unit) {
    // clickEnabled is one global flag, so a throttled click on any view blocks throttled clicks on
    // every other view for the next 500 ms. The re-enable is posted before onClick runs, so it is
    // still scheduled if onClick throws.
    if (clickEnabled) {
        clickEnabled = false
        mainHandler.postDelayed({
            clickEnabled = true
        }, 500L)
        onClick.invoke(this)
    }
}

/**
 * 设置使用[clickThrottled]防抖的点击事件
 */
fun View.setThrottledClick(onClick: (View) -> Unit) {
    setOnClickListener {
        // Every click goes through the shared global gate of clickThrottled, not a per-view timer.
        clickThrottled(onClick)
    }
}

/**
 * 通过点击时间判断本次点击，是否需要触发逻辑
 *
 * @return true，表示两次点击发生在interval，需要消耗这次点击事件，false表示两次点击发生的时间超过了interval
 */
fun View.throttleClick(interval: Long = jumpTapTimeout): Boolean {
    // The last accepted time is kept in the view tag under R.id.tag_last_click_time, and only
    // accepted clicks update it. Example with an interval of 500 ms: taps at 0, 300 and 600 ms
    // return false, true and false, because the 600 ms tap is measured from 0, not from 300.
    val lastClickTime: Long? = getTag(R.id.tag_last_click_time) as? Long
    val now = System.currentTimeMillis()

    var isConsumeEvent = false

    // 本次点击时间距离上一次不到间隔，表示此次点击事件需要被消耗
    if (lastClickTime != null) {
        // abs makes a backwards jump of the wall clock count as a gap of the same size.
        isConsumeEvent = abs(now - lastClickTime) < interval
        // 如果未被消耗，表示本次点击事件可以被触发，更新点击时间
        if (!isConsumeEvent) {
            setTag(R.id.tag_last_click_time, now)
        }
    } else { // 上一次点击事件还不存在，设置本次点击事件填充
        setTag(R.id.tag_last_click_time, now)
    }

    return isConsumeEvent
}

/**
 * 点击事件防抖，两次点击间隔不超过debounce时忽略
 */
fun View.setDebouncedClick(debounce: Long = 1000L, onClick: (View) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        // lastClick belongs to this listener only, so each view has its own window, and its start
        // value of 0 lets the first click through. A gap of exactly debounce is still ignored, and
        // ignored clicks do not move lastClick. With 1000 ms, clicks at t, t+800 and t+1001 run
        // the first and the third.
        private var lastClick = 0L
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - lastClick <= debounce) return
            lastClick = now
            onClick(v)
        }
    })
}

/**
 * 是否在屏幕完整可见
 */
val View.isFullyVisible: Boolean
    get() {
        // Returns false before any rect is measured if the view is not VISIBLE, has no parent, or
        // has an ancestor that is hidden.
        if (visibility != View.VISIBLE || parent == null || !isShown) return false

        val rect = Rect()
        if (getGlobalVisibleRect(rect)) {
            // Full visibility means the clipped global rect is at least as large as the unscaled
            // width and height; one pixel cut off at any edge gives false.
            return rect.height() >= height && rect.width() >= width
        }
        return false
    }

/**
 * 计算View的可见比例
 */
fun View?.getVisibleRatio(visibleRect: Rect? = null): Float {
    if (this == null || visibility != View.VISIBLE || parent == null || !isShown) {
        return 0f
    }

    // A rect passed in by the caller receives the visible area and can be reused across calls
    // instead of allocating a new one.
    val rect = visibleRect ?: Rect()
    if (!getGlobalVisibleRect(rect)) {
        return 0f
    }

    // 计算View的总面积
    val totalArea = height.toFloat() * width
    // Example: a 100 x 200 view with a visible rect of 100 x 50 gives 5000 / 20000 = 0.25. A zero
    // width or height returns 0 before any division.
    if (totalArea <= 0f) {
        return 0f
    }

    // 计算View的可见面积
    val visibleArea = abs(rect.height() * rect.width()).toFloat()

    // 计算可见比例
    return visibleArea / totalArea
}

/**
 * 可见面积是否至少占view的百分之【percent】
 *
 * @param percent 可见面积百分比
 */
fun View?.isVisibleAtLeast(percent: Int): Boolean {
    // percent is divided as a Float, so 50 becomes 0.5 and 33 becomes 0.33; isMostlyVisible below
    // uses 50.
    return getVisibleRatio() >= (percent / 100f)
}

/**
 * 是否处于可见范围
 */
val View?.isMostlyVisible get() = isVisibleAtLeast(50)

/**
 * 自身可见且所有父容器都可见
 */
fun View.isVisibleInHierarchy(): Boolean {
    // Only visibility flags are checked, not alpha, size or clipping. The walk climbs ViewGroup
    // parents and stops at the first parent that is not a ViewGroup, so a detached view that is
    // VISIBLE returns true.
    if (visibility == View.VISIBLE) {
        var currentParent: View? = parent as? ViewGroup
        while (currentParent != null) {
            if (currentParent.visibility != View.VISIBLE) {
                return false
            }
            currentParent = currentParent.parent as? ViewGroup
        }
        return true
    }
    return false
}

/**
 * 在屏幕上可见且可见区域不为空
 */
fun View.isVisibleOnScreen(rect: Rect = Rect()): Boolean {
    // The call must return true and the rect must have a non-zero width and height; the rect
    // passed in receives the global visible area.
    return getGlobalVisibleRect(rect) && rect.width() > 0 && rect.height() > 0
}

fun View.runIfVisibleOnScreen(action: () -> Unit) {
    if (isVisibleOnScreen()) {
        action.invoke()
    }
}

/**
 * 本地可见区域占测量高度的百分比
 */
val View?.visiblePercent: Int
    get() {
        if (this == null) {
            return 0
        }
        val rect = Rect()
        // The local visible height is taken as a share of measuredHeight and truncated. Example:
        // 37 px visible out of 120 px measured is 30.8, returned as 30.
        if (getLocalVisibleRect(rect) && rect.height() != 0) {
            if (measuredHeight == 0) {
                return 0
            }
            return (rect.height() * 100f / measuredHeight).toInt()
        }
        return 0
    }

/**
 * 设置ViewPager2中RecyclerView的触摸滑动阈值倍数
 */
@Suppress("DiscouragedPrivateApi", "PrivateApi")
fun ViewPager2.setPagerTouchSlopDelayed(times: Int = 3) {
    // Each call multiplies the RecyclerView's current mTouchSlop, so the factor compounds: two
    // calls with the default 3 leave the slop at 9 times the original. It runs at once despite the
    // name, and the whole reflection block is wrapped in runCatchingOrNull.
    runCatchingOrNull {
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("R0") // 反射寻找mRecyclerView
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(this) as RecyclerView

        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop") // 反射寻找mTouchSlop
        touchSlopField.isAccessible = true
        val touchSlopValue = touchSlopField.get(recyclerView) as Int
        touchSlopField.set(recyclerView, touchSlopValue * times) // 修改mTouchSlop参数
    }
}

/**
 * 设置ViewPager2 RecyclerView overScrollMode
 */
fun ViewPager2.setOverScrollModeDelayed(overScrollMode: Int) {
    runCatchingOrNull {
        // Only the first child is changed, and only when it is a RecyclerView; otherwise nothing
        // happens.
        if (childCount > 0) {
            (getChildAt(0) as? RecyclerView)?.let {
                it.overScrollMode = overScrollMode
            }
        }
    }
}

/**
 * 当前页面的Fragment
 */
fun SafeViewPager2.findFragmentOfPage(fragmentManager: FragmentManager): Fragment? {
    val currentLister = adapter ?: return null
    val position = currentItem
    // FragmentStateAdapter tags each page fragment as "f" followed by the item id. This lookup
    // therefore finds the current page only when fragmentManager is the one that adapter uses and
    // the page's fragment has already been added.
    return fragmentManager.findFragmentByTag("f" + currentLister.getItemId(position))
}

fun ViewPager2.findSafeRecyclerView(): RecyclerView? {
    // This function and safeRecyclerView both take ViewPager2's first child as its inner
    // RecyclerView, and give null when that child is something else.
    return getChildAt(0) as? RecyclerView
}

val SafeViewPager2.safeRecyclerView: RecyclerView?
    get() = getChildAt(0) as? RecyclerView

/**
 * 获取View在屏幕上的X坐标
 */
fun View.getScreenX(): Int {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return location[0]
}

/**
 * 获取View在屏幕上的Y坐标
 */
fun View.getScreenY(): Int {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return location[1]
}

/**
 * 获取屏幕右边坐标
 */
fun View.getScreenRight(): Int {
    // The width used is the unscaled layout width, so the right and bottom edges ignore scaleX and
    // scaleY; getScaledScreenRect below takes scale into account.
    return getScreenX() + width
}

/**
 * 获取屏幕底部坐标
 */
fun View.getScreenBottom(): Int {
    return getScreenY() + height
}

/**
 * 延迟平滑滚动
 */
fun RecyclerView.smoothScrollDelayed(dy: Int, delayed: Long = 50L) {
    mainHandler.postDelayed({
        smoothScrollBy(0, dy)
    }, delayed)
}

/**
 * 延迟滚动到底部
 */
fun RecyclerView.scrollToBottomDelayed() {
    mainHandler.postDelayed({
        // Int.MAX_VALUE is larger than any content, so the list scrolls only as far as its layout
        // manager allows, which is its end. scrollBy jumps there, while scrollToEndDelayed
        // animates.
        scrollBy(0, Int.MAX_VALUE)
    }, 50L)
}

/**
 * 延迟平滑滚动到底部
 */
fun RecyclerView.scrollToEndDelayed() {
    mainHandler.postDelayed({
        smoothScrollBy(0, Int.MAX_VALUE)
    }, 50L)
}

fun RecyclerView.scrollToLastItem() {
    // Only a LinearLayoutManager or a subclass such as GridLayoutManager gets the item-based
    // handling; any other layout manager falls back to the delayed smooth scroll to the end.
    val layoutManager = layoutManager as? LinearLayoutManager
    if (layoutManager == null) {
        scrollToEndDelayed()
        return
    }
    // findLastVisibleItemPosition counts a partly shown item as visible, which is why the else
    // branch may still need to scroll it fully into view.
    val visibleIndex = layoutManager.findLastVisibleItemPosition()
    val lastItemIndex = adapter?.itemCount.orZero() - 1

    // 如果最后一条尚未显示，就平滑滚到最后一项
    if (visibleIndex < lastItemIndex) {
        smoothScrollToPosition(lastItemIndex)
    } else {
        // 最后一条已显示，则确保其在屏幕内完全可见
        scrollToItemOffset(layoutManager, lastItemIndex, this)
    }
}

fun scrollToItemOffset(
    layoutManager: LinearLayoutManager,
    targetPosition: Int,
    recyclerView: RecyclerView
) {
    val lastVisibleView = layoutManager.findViewByPosition(targetPosition) ?: return
    // A positive distance means the item's bottom is below the list's bottom on screen. Example:
    // an item bottom at 1900 px and a list bottom at 1800 px scroll the list by 100 px. An item
    // already fully inside gives zero or less and nothing moves, and with no view at that position
    // the call ends.
    val distance = lastVisibleView.getScreenBottom() - recyclerView.getScreenBottom()

    if (distance > 0) {
        recyclerView.smoothScrollBy(0, distance)  // 仅滚动一点点，确保完全可见
    }
}

/**
 * RecyclerView正在计算布局时延后执行，执行时抛出IllegalStateException也延后重试
 */
fun RecyclerView.runWhenNotComputingLayout(action: (RecyclerView) -> Unit) {
    // Each retry is posted to mainHandler, so the action runs in a later message instead of during
    // the current layout pass. There is no retry limit: an action that keeps throwing
    // IllegalStateException is posted again every time, while other exception types reach the
    // caller.
    if (isComputingLayout) {
        mainHandler.post {
            runWhenNotComputingLayout(action)
        }
    } else {
        try {
            action.invoke(this)
        } catch (e: IllegalStateException) {
            mainHandler.post {
                runWhenNotComputingLayout(action)
            }
        }
    }
}

/**
 * 滑动到列表起止边缘后继续拖动时触发回调
 *
 * @param startView 起始边缘View
 * @param endView 末尾跟随拖动显示的View
 * @param overStartEdgeCallback 越过起始边缘回调
 * @param overEndEdgeCallback 越过末尾边缘回调
 */
fun RecyclerView.setOnOverEdgeListener(
    startView: View? = null,
    endView: View? = null,
    overStartEdgeCallback: () -> Unit,
    overEndEdgeCallback: () -> Unit
) {
    // This state is shared by handleMove and the touch listener below. lastCallbackTime throttles
    // both edge callbacks together. offset is the last item's current drag translation in pixels,
    // between -maxOffset and 0 when maxOffset is positive.
    var lastCallbackTime = 0L
    var offset = 0f
    // maxOffset is endView's translationX at the time of this call, or 48 dp without an endView,
    // and it is not read again later. It is both the furthest the last item is dragged and the
    // distance endView travels.
    val maxOffset = endView?.translationX ?: dpToPx(48f)
    val halfScreenWidth = getScreenWidth(context) / 2
    val callbackInterval = 300

    // 间隔时间内只触发一次回调
    fun invokeThrottled(callback: () -> Unit) {
        // There is one timestamp for both callbacks, so a start-edge callback within 300 ms of an
        // end-edge callback is also dropped.
        val now = System.currentTimeMillis()
        if (now - lastCallbackTime > callbackInterval) {
            callback.invoke()
            lastCallbackTime = now
        }
    }

    // 处理拖动，已到边缘时返回true
    fun handleMove(dx: Float, dy: Float): Boolean {
        val layoutManager = layoutManager
        if (layoutManager != null) {
            // The axis comes from the layout manager's scroll direction and from the larger of the
            // two drag components. A drag that is mostly along the other axis returns false.
            if (layoutManager.canScrollHorizontally() && abs(dx) > abs(dy)) {
                // dx is measured from the down point and is positive when the finger moved right,
                // so a rightward drag while the list cannot scroll back counts as pulling past the
                // start.
                if (dx > 0f && !canScrollHorizontally(-1)) {
                    invokeThrottled(overStartEdgeCallback)
                    return true
                }
                if (dx < 0f && !canScrollHorizontally(1)) {
                    // The last item moves maxOffset / halfScreenWidth pixels per pixel dragged,
                    // capped at maxOffset. Example: maxOffset 144 px on a 1080 px wide screen
                    // (half is 540): a 270 px drag gives offset -72, so the last item moves 72 px
                    // left and endView sits at 72. At 540 px or more, offset reaches -144, endView
                    // reaches 0 and the end callback fires.
                    offset = -(abs(dx) * maxOffset / halfScreenWidth).coerceAtMost(maxOffset)
                    val lastView = layoutManager.findViewByPosition(adapter?.itemCount?.minus(1).orDefault(-1))
                    lastView?.translationX = offset
                    endView?.translationX = offset + maxOffset
                    if (offset == -maxOffset) {
                        invokeThrottled(overEndEdgeCallback)
                    }
                    return true
                }
            } else if (layoutManager.canScrollVertically() && abs(dy) > abs(dx)) {
                if (dy > 0f && !canScrollVertically(-1)) {
                    invokeThrottled(overStartEdgeCallback)
                    return true
                }
                // Vertical lists only get the callbacks; nothing is translated on this axis.
                if (dy < 0f && !canScrollVertically(1)) {
                    invokeThrottled(overEndEdgeCallback)
                    return true
                }
            }
        }
        return false
    }

    // Returning true from onInterceptTouchEvent lets this listener take over the gesture.
    // RecyclerView then sends the rest of the gesture to onTouchEvent below, which keeps updating
    // the drag and resets on up or cancel.
    addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
        // The down coordinates are recorded only in onInterceptTouchEvent, which sees each
        // gesture's down event.
        var downX = 0f
        var downY = 0f

        // 手指抬起后复位被拖出的最后一项
        fun reset() {
            downX = 0f
            downY = 0f
            // Only a dragged last item is animated back, over 150 ms. offset is set to 0 at once,
            // not when that animation ends.
            if (offset != 0f) {
                val layoutManager = layoutManager
                if (layoutManager != null) {
                    val lastView = layoutManager.findViewByPosition(adapter?.itemCount?.minus(1).orDefault(-1))
                    if (lastView != null) {
                        val animator = lastView.animate()
                        if (animator != null) {
                            animator.translationX(0f)
                            animator.setUpdateListener {
                                runCatchingOrNull {
                                    endView?.translationX = maxOffset + it.animatedValue as Float
                                }
                            }
                            animator.setDuration(150L)
                            animator.start()
                        }
                    }
                }
                offset = 0f
            }
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            when (e.action) {
                MotionEvent.ACTION_MOVE -> handleMove(e.x - downX, e.y - downY)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> reset()
            }
        }

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = e.x
                    downY = e.y
                }

                MotionEvent.ACTION_UP -> reset()
                MotionEvent.ACTION_MOVE -> if (handleMove(e.x - downX, e.y - downY)) {
                    return true
                }

                MotionEvent.ACTION_CANCEL -> reset()
            }
            return super.onInterceptTouchEvent(rv, e)
        }
    })
}

/**
 * 点击RecyclerView本身（单击抬起）时回调
 */
fun RecyclerView.setOnBlankClick(onClick: (View) -> Unit) {
    // Taps consumed by child item views do not reach the RecyclerView's own touch listener, so
    // this fires for touches that no child takes, such as on empty space. setOnTouchListener
    // replaces any touch listener set before.
    val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onClick.invoke(this@setOnBlankClick)
            return super.onSingleTapUp(e)
        }
    })
    setOnTouchListener { v, event ->
        if (v == this) detector.onTouchEvent(event) else false
    }
}

/**
 * 重置RecyclerView内部的mScrollOffset
 */
@Throws(IllegalAccessException::class, NoSuchFieldException::class)
fun RecyclerView.resetScrollOffset() {
    try {
        // getDeclaredField looks only at the runtime class itself, not at its superclasses. When
        // AppHolder.isDebug is true the failure is rethrown; otherwise it is swallowed and the
        // offset is left as it was.
        val scrollOffsetField = javaClass.getDeclaredField("mScrollOffset")
        scrollOffsetField.isAccessible = true
        scrollOffsetField.set(this, intArrayOf(0, 0))
    } catch (e: Exception) {
        if (AppHolder.isDebug) {
            throw e
        }
    }
}

/**
 * 在指定区间设置Span
 *
 * @param spanText 文案
 *
 * @param spanRange 需要设置Span的文案区间
 *
 * @param spanCreator Span创建，需要自定义或者用系统的都可以，@see[ClickableSpan]
 */
fun TextView.setSpanClickable(spanText: String, spanRange: IntRange, spanCreator: () -> Any): Boolean {
    // 输入内容为空
    if (spanText.isEmpty()) {
        this.text = spanText
        return false
    }

    // Both ends are clamped into the text, and the span's end index is exclusive. Example: "hello"
    // with the range 2..20 clamps to start 2 and end 5, so the span covers "llo". A range whose
    // clamped ends are equal sets plain text and returns false.
    val startIndex = spanRange.first.coerceIn(0, spanText.length)
    val endIndex = spanRange.last.coerceIn(startIndex, spanText.length)

    if (startIndex >= endIndex) {
        // 无效区间或空区间，直接返回普通文本
        this.text = spanText
        return false
    }

    val spannable = SpannableStringBuilder(spanText)

    // No movement method is set here, so a ClickableSpan only reacts to taps if the caller has set
    // one, such as LinkMovementMethod.
    spannable.setSpan(spanCreator.invoke(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    this.setText(spannable)

    return true
}

/**
 * 为文字中依次出现的各段文案设置点击事件
 */
fun TextView.setClickableLinks(vararg links: Pair<String, View.OnClickListener>) {
    val spannable = SpannableString(text)
    var startIndex = -1
    for (link in links) {
        val span = object : ClickableSpan() {
            override fun onClick(view: View) {
                link.second.onClick(view)
            }

            // Only the color is set, to the paint's link color. Because super is not called, the
            // default underline is not drawn.
            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = textPaint.linkColor
            }
        }
        // Each search starts one character after the previous match's start, so phrases must be
        // passed in the order they appear in the text, and a repeated phrase matches its next
        // occurrence. A phrase that is not found gives -1, and setSpan then throws.
        startIndex = text.toString().indexOf(link.first, startIndex + 1)
        spannable.setSpan(span, startIndex, link.first.length + startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // A transparent highlight hides the background tint that would show while a span is pressed.
    highlightColor = Color.TRANSPARENT
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannable, TextView.BufferType.SPANNABLE)
}

fun TextView.setLinkText(text: CharSequence) {
    setText(linkifyMarkdown(text))
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * 最后一行是否被省略
 */
fun TextView.isEllipsized(): Boolean {
    // lineCount is 0 until a layout exists, so the guard also keeps layout from being read while
    // it is null. Only the last line is checked, which is where end ellipsizing under maxLines
    // puts the ellipsis.
    if (lineCount > 0) {
        if (layout.getEllipsisCount(lineCount - 1) > 0) {
            return true
        }
    }
    return false
}

fun TextView.setDrawableBottom(resId: Int, padding: Int = 0) {
    // Resource ids of 0 or below are ignored and the current drawables stay. The Drawable
    // overloads replace all four relative compound drawables with the given one alone.
    if (resId > 0) {
        setDrawableBottom(getDrawableRes(resId), padding)
    }
}

fun TextView.setDrawableBottom(drawable: Drawable?, padding: Int = 0) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, drawable)
    // A padding of 0 leaves the current compoundDrawablePadding unchanged instead of clearing it;
    // the same holds for every side below.
    if (padding != 0) {
        compoundDrawablePadding = padding
    }
}

fun TextView.setDrawableEnd(resId: Int, padding: Int = 0) {
    if (resId > 0) {
        setDrawableEnd(getDrawableRes(resId), padding)
    }
}

fun TextView.setDrawableEnd(drawable: Drawable?, padding: Int = 0) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
    if (padding != 0) {
        compoundDrawablePadding = padding
    }
}

fun TextView.setDrawableStart(resId: Int, padding: Int = 0) {
    if (resId > 0) {
        setDrawableStart(getDrawableRes(resId), padding)
    }
}

fun TextView.setDrawableStart(drawable: Drawable?, padding: Int = 0) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
    if (padding != 0) {
        compoundDrawablePadding = padding
    }
}

fun TextView.setDrawableTop(resId: Int, padding: Int = 0) {
    if (resId > 0) {
        setDrawableTop(getDrawableRes(resId), padding)
    }
}

fun TextView.setDrawableTop(drawable: Drawable?, padding: Int = 0) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null)
    if (padding != 0) {
        compoundDrawablePadding = padding
    }
}

/**
 * 判断view在Y轴方向上的位置（在指定的另一个view的之上）
 */
fun View.isAbove(view: View): Boolean {
    // Only the bottom edges of the clipped global rects are compared, so equal bottoms make both
    // isAbove and isBelow return false.
    val selfRect = Rect()
    this.getGlobalVisibleRect(selfRect)
    val anchorRect = Rect()
    view.getGlobalVisibleRect(anchorRect)

    return selfRect.bottom < anchorRect.bottom
}

/**
 * 判断view在Y轴方向(在指定的另一个view的之下）
 */
fun View.isBelow(view: View): Boolean {
    val selfRect = Rect()
    this.getGlobalVisibleRect(selfRect)

    val anchorRect = Rect()
    view.getGlobalVisibleRect(anchorRect)

    return selfRect.bottom > anchorRect.bottom
}

/**
 * view A（this） 与 view B（view） 重叠
 */
fun View.intersects(view: View): Boolean {
    // Rect.intersect also shrinks selfRect to the overlap, which affects only this local copy.
    // Rects that merely touch at an edge do not count as overlapping.
    val selfRect = Rect()
    this.getGlobalVisibleRect(selfRect)

    val anchorRect = Rect()
    view.getGlobalVisibleRect(anchorRect)

    // A重叠B/B重叠A
    return selfRect.intersect(anchorRect)
}

/**
 * view B（view） 包含在 view A（this） 中
 */
fun View.containsRect(view: View): Boolean {
    // Edges are included in the containment test, and an empty self rect never contains anything.
    val selfRect = Rect()
    this.getGlobalVisibleRect(selfRect)

    val anchorRect = Rect()
    view.getGlobalVisibleRect(anchorRect)

    // A包含B
    return selfRect.contains(anchorRect)
}

/**
 * 不可见时向上查找可见的父view
 *
 * @return View
 */
fun View.findVisibleAncestor(): View {
    // Climbs one parent at a time until an ancestor has a visible global rect. If none does, the
    // topmost ViewGroup reached is returned even though it is not visible.
    if (!getGlobalVisibleRect(Rect())) {
        val p = parent as? ViewGroup
        if (p != null) {
            return p.findVisibleAncestor()
        }
    }
    return this
}

/**
 * 获取缩放后屏幕范围
 *
 * @return 屏幕范围
 */
fun getScaledScreenRect(view: View): Rect {
    // getLocationOnScreen already includes the view's transform, so only the size is scaled here.
    // Example: x 100, width 200 and scaleX 0.5 give a left edge of 100 and a right edge of 200.
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    val x = location[0]
    val y = location[1]
    return Rect(x, y, (x + view.scaleX * view.width).roundToInt(), (y + view.scaleY * view.height).roundToInt())
}

fun View.containsPointHit(x: Float, y: Float): Boolean {
    val rect = Rect()
    // The hit rect is in the parent's coordinates, so x and y must also be in the parent's
    // coordinates.
    getHitRect(rect)
    return rect.contains(x.toInt(), y.toInt())
}

fun View.containsPointVisible(x: Float, y: Float): Boolean {
    val rect = getVisibleRectOrEmpty()
    // The point is compared with the global visible rect. Unlike Rect.contains, these ranges
    // include the right and bottom edges.
    return x in rect.left.toFloat()..rect.right.toFloat() &&
            y in rect.top.toFloat()..rect.bottom.toFloat()
}

fun View.containsPointGlobal(x: Float, y: Float): Boolean {
    val rect = Rect()
    getGlobalVisibleRect(rect)
    // The Boolean result of getGlobalVisibleRect is not checked, and Rect.contains excludes the
    // right and bottom edges.
    return rect.contains(x.toInt(), y.toInt())
}

fun View.getVisibleRectOrEmpty(): Rect {
    val rect = Rect()
    if (!getGlobalVisibleRect(rect)) {
        rect.setEmpty()
    }
    return rect
}

fun View.isTouchInside(e: MotionEvent): Boolean {
    val rect = getVisibleRectOrEmpty()
    return rect.contains(e.rawX.toInt(), e.rawY.toInt())
}

fun View.getGlobalVisibleHeight(): Int {
    val r = Rect()
    this.getGlobalVisibleRect(r)
    return r.height()
}

fun View.getLocalVisibleHeight(): Int {
    val rect = Rect()
    getLocalVisibleRect(rect)
    return rect.height()
}

/**
 * 获取视图本地可见区域的矩形范围
 *
 * 视图有可见部分时返回该区域，否则返回空矩形
 *
 * @return Rect 视图可见区域的矩形范围，如果视图不可见则返回空矩形
 */
val View.visibleRect: Rect
    get() = Rect().apply {
        // Each read builds a new Rect in the view's own coordinates, emptied when nothing of the
        // view is visible.
        if (!getLocalVisibleRect(this)) {
            setEmpty()
        }
    }

/**
 * 获取视图在屏幕上的矩形范围
 *
 * @return Rect 视图在屏幕上的矩形范围,包含视图的四个边缘在屏幕上的绝对坐标
 */
val View.screenRect: Rect
    get() {
        val location = IntArray(2)
        getLocationOnScreen(location)
        val x = location[0]
        return Rect(
            x,
            location[1],
            width + x,
            location[1] + height
        )
    }

/**
 * 获取前一个兄弟View
 */
fun View.findPreviousSibling(): View? {
    val parentGroup = parent as? ViewGroup
    if (parentGroup != null) {
        // A view that is not found in its parent gives an index of -2. The range check rejects it,
        // just as it rejects the first child's -1.
        val index = parentGroup.indexOfChild(this) - 1
        if (index >= 0 && index < parentGroup.childCount) {
            return parentGroup[index]
        }
    }
    return null
}

/**
 * 获取自身及所有子孙View
 */
fun View.getAllViews(): List<View> {
    val list = ArrayList<View>()
    // Views are collected depth-first, each before its children, so the receiver is the first
    // entry in the list.
    collectViews(this, list)
    return list
}

fun collectViews(view: View?, list: MutableList<View>) {
    if (view == null) {
        return
    }
    list.add(view)
    if (view is ViewGroup) {
        for (index in 0 until view.childCount) {
            collectViews(view.getChildAt(index), list)
        }
    }
}

/**
 * 扩大View的点击区域
 */
fun View.expandTouchArea(expandLeft: Int, expandTop: Int, expandBottom: Int, expandRight: Int) {
    (parent as? View)?.post {
        // Runs in a later message posted to the parent. The hit rect is in the parent's
        // coordinates, which is what TouchDelegate expects. Note the argument order: left, top,
        // bottom, right. Example: a hit rect of (10, 10, 50, 50) with 20 on every side becomes
        // (-10, -10, 70, 70).
        val rect = Rect()
        isEnabled = true
        getHitRect(rect)
        rect.top -= expandTop
        rect.bottom += expandBottom
        rect.left -= expandLeft
        rect.right += expandRight
        val delegate = TouchDelegate(rect, this)
        if (View::class.java.isInstance(parent)) {
            val parentView = parent as View
            val multiTouchDelegate = parentView.touchDelegate as? MultiTouchDelegate
            // Delegates are collected in a single MultiTouchDelegate on the parent, so several
            // children can each have an enlarged touch area. A parent touchDelegate of any other
            // type is replaced.
            if (multiTouchDelegate == null) {
                parentView.touchDelegate = MultiTouchDelegate(this, delegate)
            } else {
                multiTouchDelegate.addDelegate(delegate)
            }
        }
    }
}

fun View.addViewAction(action: (View) -> Boolean): ViewActionListener {
    return ViewActionListener.attach(this) {
        action.invoke(this)
    }
}

/**
 * 仅下一次滚动时执行
 */
@SuppressLint("ObsoleteSdkInt")
fun View.addOnScrollChanged(action: () -> Unit) {
    // The listener clears itself before running action, so only the first scroll change after this
    // call triggers it. It also replaces any scroll listener already set on the view.
    setOnScrollChangeListener { _, _, _, _, _ ->
        setOnScrollChangeListener(null)
        action.invoke()
    }
}

fun View.postAction(delay: Long, action: Runnable) {
    // Only swaps the argument order of postDelayed.
    postDelayed(action, delay)
}

fun View.performHapticClick() {
    // FLAG_IGNORE_VIEW_SETTING plays the feedback even when haptic feedback is turned off for this
    // view.
    performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING)
}

fun TabLayout.Tab.setBadgeStyle() {
    // orCreateBadge reuses an existing badge, so repeated calls only restyle it and show it again.
    val badge = orCreateBadge
    badge.badgeGravity = BadgeDrawable.TOP_END
    badge.setVisible(true)
}

fun LottieAnimationView.setLottieColor(color: Int) {
    val colorFilter = SimpleColorFilter(color)
    // The "**" key path matches every content in the animation, so the color filter tints all
    // layers.
    val keyPath = KeyPath("**")
    val callback = LottieValueCallback<ColorFilter>(colorFilter)
    addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback)
}

fun View.setDimensionRatio(ratio: Float) {
    // The parent must be a ConstraintLayout and the view needs an id. The Float is passed as its
    // string, for example 1.5f as "1.5", which ConstraintLayout reads as width divided by height.
    val layout = parent as ConstraintLayout
    val constraintSet = ConstraintSet()
    constraintSet.clone(layout)
    constraintSet.setDimensionRatio(id, ratio.toString())
    constraintSet.applyTo(layout)
}

fun View.setGrayFilter(isGrayFilter: Boolean) {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    // A saturation of 0 renders the layer in grayscale. The false branch keeps a hardware layer
    // but gives it a plain paint, which removes the filter.
    if (isGrayFilter) {
        val saturation = ColorMatrix()
        saturation.setSaturation(0f)
        paint.colorFilter = ColorMatrixColorFilter(saturation)
        setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    } else {
        setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }
}

fun View?.setGone() {
    if (this != null) {
        visibility = View.GONE
    }
}

fun View?.setInvisible() {
    if (this != null) {
        visibility = View.INVISIBLE
    }
}

fun View?.setVisible() {
    if (this != null) {
        visibility = View.VISIBLE
    }
}

fun View?.removeFromParent() {
    (this?.parent as? ViewGroup)?.removeView(this)
}

/**
 * 查找View所在的AppCompatActivity
 */
fun View.findAppCompatActivity(): AppCompatActivity? {
    var current: View? = this
    while (current != null) {
        // The context of each ancestor is tried in turn, and the first one that resolves to an
        // AppCompatActivity wins.
        val activity = findFragmentActivity(current.context)
        if (activity is AppCompatActivity) {
            return activity
        }
        current = current.parent as? View
    }
    return null
}

/**
 * 查找未销毁、未结束的AppCompatActivity
 */
fun View.getValidActivity(): AppCompatActivity? {
    val activity = findAppCompatActivity()
    return if (activity != null) {
        if (activity.isDestroyed || activity.isFinishing) null else activity
    } else {
        null
    }
}

val View.appContext: Context
    get() = context.applicationContext

val View.displayMetrics: DisplayMetrics
    get() = context.resources.displayMetrics

val View.linearLayoutParams: LinearLayout.LayoutParams
    get() = layoutParams as LinearLayout.LayoutParams

val View.frameLayoutParams: FrameLayout.LayoutParams
    get() = layoutParams as FrameLayout.LayoutParams

/**
 * Needs FrameLayout params; other params throw ClassCastException.
 */
val View.gravity: Int
    get() = frameLayoutParams.gravity

fun View.setGravityParam(gravity: Int) {
    val params = frameLayoutParams
    params.gravity = gravity
    // Assigning layoutParams back requests a new layout, so the changed gravity takes effect.
    layoutParams = params
}

val View.relativeLayoutParams: RelativeLayout.LayoutParams
    get() = layoutParams as RelativeLayout.LayoutParams

/**
 * The grid and staggered-grid accessors use safe casts and give null for other params, while the
 * other accessors here throw ClassCastException.
 */
val View.gridLayoutParams: GridLayoutManager.LayoutParams?
    get() = layoutParams as? GridLayoutManager.LayoutParams

val View.staggeredGridLayoutParams: StaggeredGridLayoutManager.LayoutParams?
    get() = layoutParams as? StaggeredGridLayoutManager.LayoutParams

val View.coordinatorLayoutParams: CoordinatorLayout.LayoutParams
    get() = layoutParams as CoordinatorLayout.LayoutParams

val View.constraintLayoutParams: ConstraintLayout.LayoutParams
    get() = layoutParams as ConstraintLayout.LayoutParams

val View.appBarBehavior: AppBarLayout.Behavior?
    get() = (layoutParams as CoordinatorLayout.LayoutParams).behavior as? AppBarLayout.Behavior

/**
 * 颜色是否为深色（亮度不足一半）
 */
fun isDarkColor(color: Int?): Boolean {
    if (color == null) {
        return false
    }
    // Uses the luma weights 0.299, 0.587 and 0.114 and ignores alpha. Example: pure red gives 1 -
    // 0.299 = 0.701 and counts as dark; gray 128 gives 1 - 0.502 = 0.498 and does not.
    return 1 - (Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114) / 255 >= 0.5
}

fun toRgbColor(red: Int, green: Int, blue: Int): Int {
    // Alpha is always 0xFF and each channel is masked to 8 bits, so out-of-range values wrap.
    // Example: (255, 128, 0) gives 0xFFFF8000, while a red value of 256 contributes 0.
    return (red shl 16 and 0xff0000) or 0xff000000.toInt() or (green shl 8 and 0xff00) or (blue and 0xff)
}

/**
 * 计算图片平均色，并叠加30%透明度的黑色蒙层
 */
fun getBitmapMaskColor(bitmap: Bitmap): Int {
    // Example: 400 x 300 = 120000 pixels gives a scale of sqrt(10000 / 120000), about 0.289, so
    // the copy is ceil(115.5) x ceil(86.6) = 116 x 87, about 10092 pixels. A bitmap of 10000
    // pixels or fewer keeps a scale of 1.
    val pixelCount = bitmap.width * bitmap.height
    // 像素过多时先缩小到约10000个像素再计算
    val scale = if (pixelCount > 10000) {
        sqrt(10000.toDouble() / pixelCount)
    } else {
        1.0
    }
    val scaledBitmap = Bitmap.createScaledBitmap(
        bitmap,
        ceil(bitmap.width * scale).toInt(),
        ceil(bitmap.height * scale).toInt(),
        false
    )
    val width = scaledBitmap.width
    val height = scaledBitmap.height
    var redSum = 0f
    var count = 0f
    var greenSum = 0f
    var blueSum = 0f
    // Only the RGB channels are summed, so transparent pixels count with whatever RGB values they
    // hold.
    for (x in 0 until width) {
        for (y in 0 until height) {
            val pixel = scaledBitmap.getPixel(x, y)
            redSum += Color.red(pixel).toFloat()
            greenSum += Color.green(pixel).toFloat()
            blueSum += Color.blue(pixel).toFloat()
            count += 1f
        }
    }
    // 尺寸未变时createScaledBitmap返回的是原图，不能回收
    if (scaledBitmap !== bitmap) {
        scaledBitmap.recycle()
    }
    val red = (redSum / count).roundToInt()
    val green = (greenSum / count).roundToInt()
    val blue = (blueSum / count).roundToInt()
    // Black at alpha 76 (76/255 is about 30%) is composited over the opaque average, which scales
    // each channel by about 0.70; an average red of 200 ends near 140. The result is always
    // opaque.
    return ColorUtils.compositeColors(Color.argb(76, 0, 0, 0), Color.argb(255, red, green, blue))
}

/**
 * 按字节数截断字符串，避免截断半个多字节字符，超出时追加后缀
 */
fun cutStringByBytes(source: String, maxBytes: Int, charset: Charset = Charset_GB, suffix: String = "..."): String {
    // source is returned unchanged, without the suffix, when it already fits. Otherwise the suffix
    // is added after the cut bytes, so the result can be longer than maxBytes.
    var result = source
    val bytes = source.toByteArray(charset)
    if (bytes.size > maxBytes) {
        var cutBytes = bytes.sliceArray(0 until maxBytes)
        val lastIndex = maxBytes - 1
        var negativeCount = 0
        // In GB2312, a trailing run of negative bytes with an odd length means its last byte
        // begins a two-byte character. Example: "ab中文" takes 6 bytes; a cut at 5 ends in three
        // negative bytes, so the last one is dropped, leaving the 4 bytes of "ab中".
        for (index in lastIndex downTo 0) {
            if (bytes[index] >= 0) break
            negativeCount++
        }
        if (negativeCount % 2 > 0) {
            cutBytes = bytes.sliceArray(0 until lastIndex)
        }
        val trimmedBytes = if (cutBytes.size > 2 && cutBytes[cutBytes.size - 1] * cutBytes[cutBytes.size - 2] > 0) {
            cutBytes.sliceArray(0 until cutBytes.size - 2)
        } else {
            cutBytes
        }
        result = String(trimmedBytes, charset) + suffix
    }
    return result
}

/**
 * 只允许字母、数字、下划线、汉字和阿拉伯文
 */
fun userNameFilter(): InputFilter {
    return object : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // The whole source is checked, not only start to end. null accepts the text as typed;
            // otherwise every character outside the allowed set is removed. Example: typing "ab#c"
            // gives "abc". Han is matched by script and Arabic by Unicode block, and the pattern
            // is compiled on each call.
            return if (!Pattern.compile("^[a-zA-Z0-9_\\p{sc=Han}\\p{InArabic}]+$").matcher(source.toString())
                    .matches() && source != null
            ) {
                Regex("[^a-zA-Z0-9_\\p{sc=Han}\\p{InArabic}]").replace(source, "")
            } else {
                null
            }
        }
    }
}

/**
 * 只允许字母、数字和汉字，输入非法字符时提示toastContent
 */
fun letterDigitChineseFilter(toastContent: String = ""): InputFilter {
    return object : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            val matches = Pattern.compile("^[a-zA-Z0-9\\u4E00-\\u9FA5]+$").matcher(source.toString()).matches()
            var result: String? = null
            if (!matches) {
                // The toast shows only for a non-empty insertion and a non-empty toastContent. A
                // deletion arrives as an empty source, which also fails the + pattern, but its
                // empty replacement changes nothing.
                if (start != end && end != 0) {
                    if (toastContent.takeIf { it.isNotEmpty() } != null) {
                        showToast(toastContent)
                    }
                }
                if (source != null) {
                    result = Regex("[^a-zA-Z0-9\\u4E00-\\u9FA5]").replace(source, "")
                }
            }
            return result
        }
    }
}

/**
 * 光标在末尾且已以换行结尾时，不再输入换行
 */
fun noRepeatNewlineAtEndFilter(): InputFilter {
    return object : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            val destText = dest.toString()
            val input = source.toString()
            // Only a source that is exactly one newline is blocked, so a pasted block ending in
            // newlines still goes through. Anything else is returned in its String form.
            return if ("\n" == input && destText.endsWith("\n") && dstart == destText.length) "" else input
        }
    }
}

/**
 * 换行替换为空格
 */
fun newlineToSpaceFilter(): InputFilter {
    return object : InputFilter {
        val newlineRegex = Regex("\n")

        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Example: "a\nb" becomes "a b"; text without a newline is returned as it is, which
            // accepts it.
            return if (source != null && newlineRegex.containsMatchIn(source)) newlineRegex.replace(source, " ") else source
        }
    }
}

/**
 * 去除换行
 */
fun removeNewlineFilter(): InputFilter {
    return object : InputFilter {
        val newlineRegex = Regex("\n")

        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            return if (source != null && newlineRegex.containsMatchIn(source)) newlineRegex.replace(source, "") else source
        }
    }
}

/**
 * 去除换行和空格
 */
fun removeNewlineAndSpaceFilter(): InputFilter {
    return object : InputFilter {
        val newlineRegex = Regex("\n")
        val spaceRegex = Regex(" ")

        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            var result = source
            if (result != null && newlineRegex.containsMatchIn(result)) {
                result = newlineRegex.replace(result, "")
            }
            // Only ASCII spaces and \n are removed; tabs, carriage returns and other whitespace
            // stay.
            return if (result != null && spaceRegex.containsMatchIn(result)) spaceRegex.replace(result, "") else result
        }
    }
}

/**
 * 连续换行合并为一个，且不允许在开头或换行后再输入换行
 */
fun collapseNewlinesFilter(): InputFilter {
    return object : InputFilter {
        val multiNewlineRegex = Regex("\\n{2,}")

        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            if (source == null || source.length == 0) {
                return null
            }
            // Works on the inserted slice only, and returns null when nothing changed, so the
            // insertion is accepted as typed.
            var text: CharSequence = source.subSequence(start, end)
            var modified = false
            if (multiNewlineRegex.containsMatchIn(source)) {
                text = multiNewlineRegex.replace(text, "\n")
                modified = true
            }
            // Leading newlines are dropped when inserting at the start or into empty text, and
            // also when the character just before the insertion point is already a newline;
            // getOrNull turns a dstart of 0 into null. Example: dest "hi\n" with "\n\nyo" inserted
            // at 3 becomes "\nyo" after collapsing, then "yo".
            if ((dstart == 0 || dest == null || dest.length == 0) && text.startsWith("\n")) {
                text = text.trimStart('\n')
                modified = true
            }
            if (dest != null && dest.getOrNull(dstart - 1) == '\n' && text.startsWith('\n')) {
                text = text.trimStart('\n')
                modified = true
            }
            return if (modified) text else null
        }
    }
}

/**
 * 开头不允许输入换行
 */
fun noLeadingNewlineFilter(): InputFilter {
    // The whole insertion is blocked, not only the newline: pasting "\nabc" at position 0 inserts
    // nothing, while the same paste anywhere else is accepted.
    return InputFilter { source, _, _, _, dstart, _ ->
        if (dstart == 0 && source.toString().startsWith("\n")) "" else null
    }
}

/**
 * 过滤表情符号（按字符类型判断）
 */
fun emojiFilter(): InputFilter {
    // Each character from start until end is classed with Character.getType. Some categories
    // reject on their own; others reject only when followed inside the insertion by particular
    // categories. Any hit drops the whole insertion by returning "", and reaching the end returns
    // null to accept it.
    return InputFilter { source, start, end, _, _, _ ->
        for (index in start until end) {
            val next = index + 1
            when (Character.getType(source[index])) {
                2 -> if (next < end && Character.getType(source[next]) == 6) {
                    return@InputFilter ""
                }

                9 -> {
                    val third = index + 2
                    if (next < end && third < end && Character.getType(source[next]) == 6 &&
                        Character.getType(source[third]) == 7
                    ) {
                        return@InputFilter ""
                    }
                }

                19, 28, 42 -> return@InputFilter ""

                24, 25 -> if (next < end && Character.getType(source[next]) == 6) {
                    return@InputFilter ""
                }
            }
        }
        null
    }
}

/**
 * 按GB2312字节数限制输入长度，超出时提示
 *
 * @param view 输入框，tag用于记录是否正在提示
 * @param maxLength 最大字节数
 * @param tipRes 提示文案，参数为最大字节数
 */
fun LifecycleOwner.gbByteLengthFilters(
    view: EditText,
    maxLength: Int,
    tipRes: Int = R.string.input_length_limit
): Array<InputFilter> {
    return arrayOf(object : InputFilter {
        // toastJob belongs to this filter instance. The tip-shown flag is kept in the EditText's
        // plain tag, so that tag must be null or a Boolean.
        var toastJob: Job? = null

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Shows the tip at most once per 2 s. The tag is set to true, and a job in the owner's
            // lifecycleScope sets it back to false after 2000 ms, cancelling any earlier reset
            // job. If the owner is destroyed first, lifecycleScope cancels the job and the tag
            // stays true.
            val showTip = {
                val shown = view.tag as Boolean?
                if (shown == null || !shown) {
                    showToast(getStringRes(tipRes, maxLength))
                    view.tag = true
                    toastJob?.cancel()
                    toastJob = lifecycleScope.launch {
                        delay(2000L)
                        view.tag = false
                    }
                }
            }
            val sourceBytes = source.subSequence(start, end).toString().toByteArray(Charset_GB)
            val replacedBytes = dest.subSequence(dstart, dend).toString().toByteArray(Charset_GB)
            val destBytes = dest.toString().toByteArray(Charset_GB)
            // keepLength is the byte budget left once the replaced range is taken out. Example:
            // maxLength 10 and dest "abcd中" (6 bytes) with nothing replaced; typing "x文字" (5
            // bytes) leaves 4 bytes to keep.
            val keepLength = maxLength - (destBytes.size - replacedBytes.size)
            if (keepLength <= 0) {
                showTip()
                return ""
            }
            // null accepts the insertion unchanged when it fits.
            if (keepLength >= sourceBytes.size) {
                return null
            }
            showTip()
            var negativeCount = 0
            // prefixLength turns start into a byte offset within the full source, so the slice
            // begins at the inserted text.
            val prefixLength = source.subSequence(0, start).toString().toByteArray(Charset_GB).size
            var endIndex = keepLength + prefixLength
            val allBytes = source.toString().toByteArray(Charset_GB)
            var keptBytes = allBytes.sliceArray(prefixLength until endIndex)
            // Continuing the example: the 4 kept bytes are x, both bytes of 文 and the first byte
            // of 字. The three trailing negative bytes are an odd count, so endIndex drops by one
            // and "x文" is returned.
            for (index in keptBytes.size - 1 downTo 0) {
                if (keptBytes[index] >= 0) break
                negativeCount++
            }
            // 避免截断半个汉字
            if (negativeCount % 2 > 0) {
                endIndex--
                keptBytes = allBytes.sliceArray(prefixLength until maxOf(endIndex, prefixLength))
            }
            return String(keptBytes, Charset_GB)
        }
    })
}

/**
 * 限制最大行数，超出时提示
 */
fun LifecycleOwner.maxLinesFilter(
    view: EditText,
    maxLines: Int,
    tipRes: Int = R.string.input_line_limit
): InputFilter {
    return object : InputFilter {
        var toastJob: Job? = null

        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            val showTip = {
                val shown = view.tag as Boolean?
                if (shown == null || !shown) {
                    showToast(getStringRes(tipRes))
                    view.tag = true
                    toastJob?.cancel()
                    toastJob = lifecycleScope.launch {
                        delay(2000L)
                        view.tag = false
                    }
                }
            }
            val before = dest?.subSequence(0, dstart)
            val inserted = source?.subSequence(start, end)
            val after = dest?.subSequence(dend, dest.length)
            // Lines are counted as the pieces of the text the edit would produce, split on \n,
            // which is the newline count plus one. Example: with maxLines 3, "a\nb\nc" has 3
            // pieces; inserting another newline makes 4, so the whole insertion is rejected.
            if ("$before$inserted$after".split("\n").size > maxLines) {
                showTip()
                return ""
            }
            // Returning source keeps the insertion as typed.
            return source
        }
    }
}

/**
 * 按GB2312字节数限制输入长度，超出时提示
 */
fun LifecycleOwner.gbByteLengthFilter(view: EditText, maxLength: Int): InputFilter {
    // Same byte-budget trimming and 2 s tip as gbByteLengthFilters, but as a single filter with
    // the fixed length tip.
    return object : InputFilter {
        var toastJob: Job? = null

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            Pattern.compile("^[a-zA-Z0-9\\u4E00-\\u9FA5]+$").matcher(source.toString())
            val showTip = {
                val shown = view.tag as Boolean?
                if (shown == null || !shown) {
                    showToast(getStringRes(R.string.input_length_limit, maxLength))
                    view.tag = true
                    toastJob?.cancel()
                    toastJob = lifecycleScope.launch {
                        delay(2000L)
                        view.tag = false
                    }
                }
            }
            val sourceBytes = source.subSequence(start, end).toString().toByteArray(Charset_GB)
            val replacedBytes = dest.subSequence(dstart, dend).toString().toByteArray(Charset_GB)
            val destBytes = dest.toString().toByteArray(Charset_GB)
            val keepLength = maxLength - (destBytes.size - replacedBytes.size)
            if (keepLength <= 0) {
                showTip()
                return ""
            }
            if (keepLength >= sourceBytes.size) {
                return null
            }
            showTip()
            var negativeCount = 0
            val prefixLength = source.subSequence(0, start).toString().toByteArray(Charset_GB).size
            var endIndex = keepLength + prefixLength
            val allBytes = source.toString().toByteArray(Charset_GB)
            var keptBytes = allBytes.sliceArray(prefixLength until endIndex)
            for (index in keptBytes.size - 1 downTo 0) {
                if (keptBytes[index] >= 0) break
                negativeCount++
            }
            // 避免截断半个汉字
            if (negativeCount % 2 > 0) {
                endIndex--
                keptBytes = allBytes.sliceArray(prefixLength until maxOf(endIndex, prefixLength))
            }
            return String(keptBytes, Charset_GB)
        }
    }
}

/**
 * 按字符数限制输入长度，超出时提示toastContent，为空时使用默认提示
 */
fun LifecycleOwner.lengthFilters(view: EditText, maxLength: Int, toastContent: String = ""): Array<InputFilter> {
    return arrayOf(object : InputFilter.LengthFilter(maxLength) {
        var toastJob: Job? = null
        val defaultTipRes = R.string.input_too_long

        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // LengthFilter returns null when everything fits, "" when there is no room, or a
            // shortened slice. Example: with maxLength 5, dest "abc" and "defg" inserted, it keeps
            // "de", which is shorter than the source, so the tip shows.
            val result = super.filter(source, start, end, dest, dstart, dend)
            if (result == "" || result != null && source != null && result.length < source.length) {
                // Same once-per-2-s tip as the byte filters, using the EditText's tag as the flag.
                val shown = view.tag as Boolean?
                if (shown == null || !shown) {
                    val content = toastContent.takeIf { it.isNotEmpty() }
                    showToast(content ?: getStringRes(defaultTipRes))
                    view.tag = true
                    toastJob?.cancel()
                    toastJob = lifecycleScope.launch {
                        delay(2000L)
                        view.tag = false
                    }
                }
            }
            return result
        }
    })
}

@SuppressLint("CheckResult")
fun ImageView.loadImage(
    url: String?,
    uri: Uri? = null,
    thumbnailUrl: String? = null,
    isCircle: Boolean = false,
    fitCenter: Boolean = false,
    centerCrop: Boolean = false,
    fitStart: Boolean = false,
    placeholder: Drawable? = null,
    placeholderRes: Int = 0,
    error: Drawable? = null,
    errorRes: Int = 0,
    cornerRadius: Float = 0f,
    blur: Boolean = false,
    skipMemoryCache: Boolean = false,
    overrideSize: Pair<Int, Int>? = null,
    crossFade: Boolean = true,
    priority: Priority = Priority.NORMAL,
    onFailed: ((Exception?) -> Unit)? = null,
    onReady: ((Drawable) -> Unit)? = null,
    cacheAll: Boolean = false
) {
    Logger.d("ttt") { "image load:$url" }
    val requestManager = Glide.with(this)
    // A non-null uri is loaded in preference to url.
    val request: RequestBuilder<Drawable> = if (uri != null) {
        requestManager.load(uri)
    } else {
        requestManager.load(url)
    }
    // RequestBuilder option calls change this builder in place and return it, so their results can
    // be ignored here; the CheckResult suppression covers that.
    if (cacheAll) {
        request.diskCacheStrategy(DiskCacheStrategy.ALL)
    }
    if (crossFade) {
        request.transition(
            DrawableTransitionOptions.with(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build())
        )
    }
    if (!thumbnailUrl.isNullOrBlank()) {
        request.thumbnail(Glide.with(context).load(thumbnailUrl))
    }
    if (placeholder != null) {
        request.placeholder(placeholder)
    } else if (placeholderRes != 0) {
        request.placeholder(placeholderRes)
    }
    if (error != null) {
        request.error(error)
    } else if (errorRes != 0) {
        request.error(errorRes)
    }
    if (overrideSize != null) {
        request.override(overrideSize.first, overrideSize.second)
    }
    // fitCenter excludes every other transformation: blur, centerCrop, circle or corner cropping
    // and fitStart are all ignored when it is true.
    if (fitCenter) {
        request.fitCenter()
    } else {
        // Transformations run in list order: blur, then centerCrop, then either CircleCrop or
        // RoundedCorners, with circle taking precedence, then fitStart. cornerRadius is truncated
        // to whole pixels, so 8.9f becomes 8.
        val transformations = ArrayList<Transformation<Bitmap>>()
        if (blur) {
            transformations.add(BlurTransformation())
        }
        if (centerCrop) {
            transformations.add(CenterCrop())
        }
        if (isCircle) {
            transformations.add(CircleCrop())
        } else if (cornerRadius != 0f) {
            transformations.add(RoundedCorners(cornerRadius.toInt()))
        }
        if (fitStart) {
            transformations.add(FitStartBitmapTransformation())
        }
        if (transformations.isNotEmpty()) {
            request.transform(*transformations.toTypedArray())
        }
    }
    if (skipMemoryCache) {
        request.skipMemoryCache(true)
    }
    // The listener is attached only when at least one callback is given.
    if (onReady != null || onFailed != null) {
        request.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                onFailed?.invoke(e)
                // Returning false lets Glide go on and show the error drawable or the loaded image
                // in the view.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                onReady?.invoke(resource)
                return false
            }
        })
    }
    request.priority(priority)
    request.into(this)
}

/**
 * 加载图片（动图循环播放），静态图与动图都应用bitmapTransform
 */
fun ImageView.loadGifImage(
    url: String,
    bitmapTransform: Transformation<Bitmap>,
    onReady: (() -> Unit)? = null,
    onFailed: ((Exception?) -> Unit)? = null
) {
    // optionalTransform applies bitmapTransform to still images and, wrapped in
    // GifDrawableTransformation, to each GIF frame. Being optional, it lets resources that cannot
    // take it load without failing. DiskCacheStrategy.ALL caches both the source and the
    // transformed result.
    Glide.with(this).load(url)
        .optionalTransform(bitmapTransform)
        .optionalTransform(GifDrawable::class.java, GifDrawableTransformation(bitmapTransform))
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .listener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                if (resource is GifDrawable) {
                    // -1 is GifDrawable's loop-forever count, and start() begins playback at once.
                    resource.setLoopCount(-1)
                    resource.start()
                }
                onReady?.invoke()
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                onFailed?.invoke(e)
                return false
            }
        })
        .into(this)
}
