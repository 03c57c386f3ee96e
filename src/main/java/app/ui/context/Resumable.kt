package app.ui.context

import app.paging.BaseFragment

/**
 * Component that is notified of page state changes and of the page being shown or hidden.
 */
interface Resumable {
    fun BaseFragment.onStateChange()

    /**
     * No-op show and hide defaults; onStateChange has none and must be implemented.
     */
    fun onPageShow() {}

    fun onPageHide() {}
}
