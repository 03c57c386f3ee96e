/*
 * Tracks impression items for one fragment's list and follows the fragment's lifecycle. On pause
 * it marks every item clicked and detaches the row checkers. On resume it clears that flag if the
 * fragment is visible, then reattaches and rechecks the visible rows. On destroy it detaches all
 * rows and empties the impressed-timestamp cache. The clicked flag acts as a pause flag that
 * checkers test before counting an impression. bindRecyclerView must be called first, or pause and
 * resume change nothing.
 */
package app.impression

import app.log.Logger
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

class ImpressionManager(
    val fragment: Fragment
) : LifecycleEventObserver {
    private val tag = "ImpressionManager"
    private val items: MutableSet<ImpressionItem> = mutableSetOf()

    private var recyclerView: RecyclerView? = null

    private val cache = ImpressionCache()

    var paused: Boolean = false

    init {
        fragment.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            handlePause()
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            handleResume()
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            handleDestroy()
            clearCache()
        }
    }

    fun addItem(impressionItem: ImpressionItem) {
        // New items take on the current paused state, so items added while paused are not counted
        // until resume.
        impressionItem.setClicked(paused)
        items.add(impressionItem)
    }

    fun bindRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    fun isImpressed(timestamp: Long): Boolean {
        return cache.isImpressed(timestamp)
    }

    fun markImpressed(timestamp: Long) {
        cache.markImpressed(timestamp)
    }

    fun handlePause() {
        Logger.logDebug(tag) { "f:$fragment onPause" }

        // Without a bound list, the paused flag stays unchanged.
        if (recyclerView == null) {
            return
        }
        paused = true
        notifyItems()
        recyclerView?.children?.forEach {
            ImpressionChecker.getChecker(it)?.detach()
        }
    }

    fun handleDestroy() {
        Logger.logDebug(tag) { "f:$fragment onDestroy" }

        recyclerView?.children?.forEach {
            ImpressionChecker.detachView(it)
        }
    }

    fun handleResume() {
        Logger.logDebug(tag) { "f:$fragment onResume" }

        val rv: RecyclerView = recyclerView ?: return
        // Checkers are rebound and rechecked even when the fragment is hidden, but paused then
        // stays set, so no impression is counted.
        if (fragment.isVisible) {
            paused = false
            notifyItems()
        }
        for (i in 0 until rv.childCount) {
            val view = rv.getChildAt(i)
            ImpressionChecker.getChecker(view)?.bindAndCheck()
        }
    }

    fun removeItem(impressionItem: ImpressionItem) {
        items.remove(impressionItem)
    }

    fun clearCache() {
        cache.clear()
    }

    fun notifyItems() {
        items.forEach {
            it.setClicked(paused)
        }
    }
}
