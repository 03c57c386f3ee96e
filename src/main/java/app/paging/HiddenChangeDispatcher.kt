package app.paging

/** Tells listeners when the fragment is hidden or shown again (Fragment.onHiddenChanged). */
interface HiddenChangeDispatcher {

    /** Ties the listeners to the fragment: they are dropped when it is destroyed. */
    fun BaseFragment.attachTo()

    fun addHiddenChangeListener(listener: HiddenChangeListener)

    fun removeHiddenChangeListener(listener: HiddenChangeListener)

    /**
     * Sends the new state to every listener added; call it from Fragment.onHiddenChanged.
     */
    fun dispatchHiddenChanged(hidden: Boolean)
}

/** Gets the fragment's hidden state each time it changes. */
fun interface HiddenChangeListener {
    fun onHiddenChanged(hidden: Boolean)
}
