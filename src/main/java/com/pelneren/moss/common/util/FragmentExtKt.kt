/*
 * Extension helpers for fragments, views and activities. They walk parent-fragment chains or view
 * parents to find an owning fragment, defer work until a lifecycle or attach event, and show or
 * hide system bars. They also locate ViewPager fragments by their generated tag and check whether
 * a fragment, activity or context is still usable. Most guards go through isFragmentActive, which
 * needs an added fragment whose activity exists and is not finishing. getHostActivity also rejects
 * a destroyed activity.
 */
@file:JvmName("FragmentExtKt")

package com.pelneren.moss.common.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import app.util.dpToPxInt
import app.util.getContentLayout

/**
 * Starts from the direct parent, so the receiver itself is never returned. It yields the nearest
 * ancestor that is a T, or null once the chain runs out.
 */
inline fun <reified T : Fragment> Fragment.findParentFragmentOfType(): T? {
    var maybeFragment = parentFragment

    while (true) {
        when (maybeFragment) {
            is T -> return maybeFragment
            null -> return null
            else -> maybeFragment = maybeFragment.parentFragment
        }
    }
}

inline fun Fragment.whenResumed(crossinline action: () -> Unit) {
    if (isResumed) {
        action()
    } else {
        // The observer removes itself after the first ON_RESUME, so action runs at most once. If
        // the fragment never resumes again, it never runs.
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    action()
                    lifecycle.removeObserver(this)
                }
            }
        })
    }
}

/**
 * 安全地关闭弹窗Fragment
 * 
 * 确保 DialogFragment 仍处于活动状态
 */
fun DialogFragment.dismissSafely() {
    // Skips dismiss when the fragment is not added or its activity is missing or finishing.
    if (isFragmentActive()) {
        dismiss()
    }
}

inline fun <T> Fragment.withHostActivity(action: AppCompatActivity.() -> T) : T? {
    // Yields null without running action when there is no host, or the host is finishing or
    // destroyed.
    return getHostActivity()?.action()
}

/**
 * Used to hide the system navigation & status bar
 */
fun Fragment?.hideSystemBars() {
    if (this == null || !isFragmentActive()) return

    // A DialogFragment targets its dialog window's decor view and other fragments target the
    // activity content layout. If that view is null, nothing happens.
    when (this) {
        is DialogFragment -> dialog?.window?.decorView
        else -> activity?.getContentLayout()
    }?.let {
        val windowInsetsController = ViewCompat.getWindowInsetsController(it)
        windowInsetsController?.hide(WindowInsetsCompat.Type.systemBars())
    }
}

fun ViewPager.getViewPagerFragmentTag(position: Int): String {
    // Rebuilds the tag a FragmentPagerAdapter gives its pages, e.g. view id 7 and item id 2 give
    // "android:switcher:7:2". The adapter must be a FragmentPagerAdapter or the cast throws.
    return "android:switcher:${id}:${(adapter as FragmentPagerAdapter).getItemId(position)}"
}

inline fun Fragment.withViewLifecycleOwner(crossinline block: (LifecycleOwner) -> Unit) {
    // viewLifecycleOwner throws when the fragment has no view, so call this only between view
    // creation and destruction.
    viewLifecycleOwner.run {
        block(this)
    }
}

fun FragmentManager.runOnFirstFragmentAttached(callback: () -> Unit) {
    // With no fragment attached yet, the callback waits for the first attach, then the listener
    // removes itself. Otherwise it runs at once.
    if (fragments.isEmpty()) {
        addFragmentOnAttachListener(object: FragmentOnAttachListener {
            override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
                callback()
                removeFragmentOnAttachListener(this)
            }
        })
    } else {
        callback()
    }
}

inline fun Fragment.observeViewLifecycleOwner(crossinline block: (LifecycleOwner) -> Unit) {
    // Null is emitted when the view is destroyed and is skipped, so block runs once for each new
    // view.
    viewLifecycleOwnerLiveData.observe(this) {
        it?.let(block)
    }
}

inline fun <reified T : Fragment> Fragment.findChildFragmentById(id: Int): T? =
    childFragmentManager.findFragmentById(id) as? T

inline fun <reified T : Fragment> Fragment.findChildFragmentByTag(tag: String): T? =
    childFragmentManager.findFragmentByTag(tag) as? T

inline fun <reified T : Fragment> FragmentManager.findFragmentByTag(tag: String): T? =
    findFragmentByTag(tag) as? T

inline fun <reified T : Fragment> ViewPager.findViewPagerFragment(
    fragmentManager: FragmentManager,
    position: Int,
): T? {
    // A missing adapter returns null before the tag builder's cast can fail.
    return if (adapter != null) {
        fragmentManager.findFragmentByTag(getViewPagerFragmentTag(position)) as? T
    } else {
        null
    }
}

fun Fragment.getActionBarHeight(): Int {
    // Falls back to 44dp in pixels when there is no activity or theme value.
    return this.activity?.theme?.getDefaultHeight() ?: 44f.dpToPxInt()
}

/**
 * @return attached fragment of a view. If the view is detached, return null
 */
fun View.findAttachedFragment(): Fragment? {
    // parent is null if the view is detached
    if (parent == null) {
        return null
    }

    // Nearest fragment owning this view or any ancestor view.
    val fragment = findFragmentForView()

    // ignore fragments whose view has been destroyed
    return fragment?.takeIf { !it.isViewDestroyed() }
}

fun Fragment.getChildFragments(): List<Fragment> {
    return childFragmentManager.fragments
}

internal fun View.findFragmentForView(): Fragment? {
    var view: View? = this

    while (view != null) {
        val fragment = view.getViewFragment()

        if (fragment != null) {
            return fragment
        }

        // The walk ends when the parent is not a View, such as at the hierarchy root.
        view = view.parent as? View
    }

    return null
}

internal fun View.getViewFragment(): Fragment? {
    return getTag(R.id.fragment_container_view_tag) as? Fragment
}

inline fun Fragment.finishHostActivityAfterTransition() {
    withHostActivity { finishAfterTransition() }
}

inline fun Fragment.finishHostActivity() {
    withHostActivity { finish() }
}

fun Fragment.getHostActivity(): AppCompatActivity? = activity?.let {
    // A finishing or destroyed activity counts as no host. A host that is not an AppCompatActivity
    // makes the cast throw.
    when (!it.isFinishing && !it.isDestroyed) {
        true -> it as AppCompatActivity
        else -> null
    }
}

fun Fragment.getHostIntent(): Intent {
    // An empty Intent keeps the result non-null when the fragment is detached.
    return activity?.intent ?: Intent()
}

const val EVENT_BUNDLE_KEY = "KEY_EVENT_BUNDLE"

/**
 * "android:switcher:7:2" splits into four parts, and index 3 gives 2L. Tags with fewer parts or a
 * non-numeric fourth part give null.
 */
fun Fragment.getSwitcherItemId(): Long? {
    // tag format: android:switcher:<viewId>:<itemId>
    return tag?.split(":")?.getOrNull(3)?.toLongOrNull()
}

fun View.getLifecycleStateForView(): Lifecycle.State? {
    return findFragmentForView()?.lifecycle?.currentState
}

fun Fragment?.showSystemBars() {
    if (this == null || !isFragmentActive()) return

    when (this) {
        is DialogFragment -> dialog?.window?.decorView
        else -> activity?.getContentLayout()
    }?.let {
        val windowInsetsController = ViewCompat.getWindowInsetsController(it)
        windowInsetsController?.show(WindowInsetsCompat.Type.systemBars())
    }
}

fun Fragment.isNotActive(): Boolean {
    return !this.isFragmentActive()
}

fun Fragment.isVisibleRecursively(): Boolean {
    // True only when this fragment and every ancestor are visible.
    return isVisible && (parentFragment == null || parentFragment?.isVisibleRecursively() == true)
}

fun Fragment.isFragmentActive(): Boolean{
    // 使用 activity 来进一步确保 Fragment 仍处于活动状态
    return this.activity != null && this.isAdded && this.activity?.isFinishing == false
}

fun Fragment?.isViewDestroyed(): Boolean {
    // A null fragment counts as destroyed. The view check comes first, so viewLifecycleOwner is
    // never read without a view.
    return this == null || view == null || viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED
}

fun Activity.isActivityActive(): Boolean {
    return !this.isFinishing
}

fun Context.isContextActive():Boolean {
    // ContextWrapper chains are unwrapped through baseContext until an Activity is found. Any
    // other base context yields false.
    return when(val context: Any = this){
        is Activity -> context.isActivityActive()
        is Fragment -> context.isFragmentActive()
        is ContextWrapper -> context.baseContext.isContextActive()
        else -> false
    }
}
