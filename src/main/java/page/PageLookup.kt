package page

import androidx.fragment.app.Fragment
import app.ui.context.PageState

/**
 * The page this fragment belongs to for tracking: the fragment itself when it is a PageState, else
 * the nearest parent fragment that is, else its activity when that is one; null when none is.
 */
fun Fragment.findPageHost(): PageState<*>? {
    // Starts at the fragment itself, so a fragment that is a PageState wins over its parents.
    var current: Fragment? = this
    while (current != null) {
        if (current is PageState<*>) return current
        current = current.parentFragment
    }
    // Reached only when no fragment in the chain is a PageState; activity is null before attach.
    return activity as? PageState<*>
}

/** The PageInfo that the page of this fragment was opened with, if any. */
fun Fragment.pageInfo(): PageInfo? = findPageHost()?.result as? PageInfo
