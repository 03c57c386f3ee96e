package app.ui.context

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/*
 * Finding the PageState a page shows: a fragment's own, else its parent fragments', else its
 * activity's; a view's is that of the fragment (or activity) it belongs to.
 */

/** The page state of this fragment or of the nearest parent that has one. */
fun Fragment.pageState(): PageState<*>? = FragmentNavigation.from(this)

/**
 * A property form of pageState() for call sites that read it as a value.
 */
val Fragment.pageState: PageState<*>?
    get() = pageState()

/** The page state this activity implements, if any. */
fun Activity.pageState(): PageState<*>? = this as? PageState<*>

fun findFragmentPageState(fragment: Fragment): PageState<*>? = fragment.pageState()

/** The activity's page state when it passes the filter. */
fun findActivityPageState(activity: Activity, filter: PageState<*>.() -> Boolean = { true }): PageState<*>? =
    activity.pageState()?.takeIf { it.filter() }

/** The page state of the fragment that holds the view, else of the view's activity. */
fun findViewPageState(view: View): PageState<*>? = view.referenceFragment()

fun View.referenceFragment(): PageState<*>? {
    // findFragment throws IllegalStateException for a view outside any fragment. That case falls
    // back to the view's activity.
    val fragment = try {
        FragmentManager.findFragment<Fragment>(this)
    } catch (e: IllegalStateException) {
        null
    }
    // A fragment's pageState already ends at its activity, so the context is only consulted when
    // no fragment holds the view.
    return fragment?.pageState() ?: context.findActivity()?.pageState()
}

/** The activity this fragment is shown in, or null when it is not attached. */
fun Fragment.findHost(): FragmentActivity? = activity

private fun Context.findActivity(): Activity? {
    var current: Context? = this
    // A view's context may wrap the activity (a themed wrapper, for instance), so unwrap it until
    // an Activity turns up or the chain ends.
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}
