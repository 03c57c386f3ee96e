/*
 * Gives a fragment two page events. onRefresh runs once on the first resume of each view.
 * onTimeout runs when a pause lasts two seconds with no resume in between.
 */
package app.ui.context

import androidx.fragment.app.Fragment
import app.util.mainHandler
import app.util.runOnPause
import app.util.runOnResume
import app.util.runOnceOnResume

class PageEventContext : DelayedAction {
    private val pendingRunnable = Runnable { dispatchPageVisible() }
    private var timestamp: Long = 0L
    private var fragment: Fragment? = null
    private var listener: Refreshable? = null

    private fun dispatchPageVisible() {
        val trackAware = fragment as? DurationTracker
        listener?.onTimeout(trackAware?.endTime ?: 0L)
        // The end time is read before reset, and without a DurationTracker onTimeout gets 0.
        trackAware?.reset()
    }

    override fun onFragmentReady(host: Fragment): Unit = with(host) {
        fragment = this
        listener = this as? Refreshable

        // It is observed with the fragment's own lifecycle, so each new view gets fresh hooks. A
        // null owner means no view exists.
        viewLifecycleOwnerLiveData.observe(this) { owner ->
            owner ?: return@observe
            owner.runOnceOnResume { listener?.onRefresh() }
            owner.runOnResume { mainHandler.removeCallbacks(pendingRunnable) }
            owner.runOnPause {
                timestamp = System.currentTimeMillis()
                mainHandler.postDelayed(pendingRunnable, 2000L)
            }
        }
    }
}
