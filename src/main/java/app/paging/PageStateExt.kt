package app.paging

import androidx.fragment.app.Fragment
import page.PageInfo

// What BaseFragment reads for its title and subtitle.

/** The page state the fragment keeps (a fragment implementing app.ui.context.PageState), or null. */
val Fragment.pageState: app.ui.context.PageState<*>?
    get() = this as? app.ui.context.PageState<*>

/**
 * Returns the page info's own name unchanged.
 */
fun PageInfo.pageName(): String = pageName
