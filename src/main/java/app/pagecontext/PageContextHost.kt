package app.pagecontext

import app.paging.LoadFragment

/**
 * A page that times how long it is shown: once registered, every stay (resume to pause of its
 * view) ends in [onPageDuration] with its length in milliseconds.
 */
interface PageContextHost {

    fun LoadFragment.registerPageContext()

    /**
     * Does nothing by default; a page overrides it to receive the length of each stay.
     */
    fun onPageDuration(duration: Long) {}
}
