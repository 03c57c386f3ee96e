/*
 * Fans a fragment's hidden-state changes out to its listeners in the order they were added;
 * attachTo passes clearListeners to runOnceOnDestroy on the fragment.
 */
package app.paging

import app.util.runOnceOnDestroy
import java.util.concurrent.CopyOnWriteArrayList

/**
 * For fragment hidden status change
 */
class HiddenChangeDelegate : HiddenChangeDispatcher {
    /**
     * Copy-on-write: dispatch iterates a snapshot, so a listener may add or remove listeners in
     * the middle of a dispatch.
     */
    private val listeners: CopyOnWriteArrayList<HiddenChangeListener> = CopyOnWriteArrayList()

    private fun clearListeners() {
        listeners.clear()
    }

    override fun BaseFragment.attachTo() {
        runOnceOnDestroy(::clearListeners)
    }

    override fun removeHiddenChangeListener(listener: HiddenChangeListener) {
        listeners.remove(listener)
    }

    override fun dispatchHiddenChanged(hidden: Boolean) {
        listeners.forEach {
            it.onHiddenChanged(hidden)
        }
    }

    override fun addHiddenChangeListener(listener: HiddenChangeListener) {
        listeners.add(listener)
    }
}
