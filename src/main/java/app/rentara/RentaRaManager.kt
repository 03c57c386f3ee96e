/*
 * Tracks whether a page becomes ready before a timeout, queuing callbacks for either event.
 * startTimeout arms a delayed runnable on the given Handler. onPageReady cancels that runnable,
 * marks the page ready and runs the queued ready callbacks. The timeout path instead sets timedOut
 * and runs the queued timeout callbacks. Callbacks registered after their event has happened run
 * at once, and each queued wrapper removes itself after running.
 */
package app.rentara

import android.os.Handler
import app.base.ServiceLocator
import java.util.concurrent.CopyOnWriteArrayList

class RentaRaManager constructor(val handler: Handler): RentaRa {

    companion object {
        val defaultTimeoutMs: Long

        const val TAG = "RentaRaManager"

        init {
            // Debug builds wait longer before the page counts as timed out
            defaultTimeoutMs = if (ServiceLocator.getSettings().isDebugBuild) 60000L else 20000L
        }
    }
    /**
     * When non-null, overrides defaultTimeoutMs. It is read on each startTimeout call.
     */
    var customTimeout: Long? = null
    private val pageReadyCallbacks = CopyOnWriteArrayList<Runnable>()
    /**
     * Copy-on-write lists let a wrapper remove itself while its list is being iterated, because
     * iteration walks a snapshot.
     */
    private val timeoutCallbacks = CopyOnWriteArrayList<Runnable>()
    @Volatile
    private var pageReady = false
    @Volatile
    private var timedOut = false
    /**
     * A single instance, so removeCallbacks can match and cancel the pending post.
     */
    private val timeoutRunnable = Runnable { onTimeout(this) }

    override fun runAfterTimeout(func: () -> Unit) {
        if (!timedOut) {
            timeoutCallbacks.add(object : Runnable {
                override fun run() {
                    func()
                    timeoutCallbacks.remove(this)
                }
            })
        } else {
            func()
        }
    }

    override fun setPageReady(value: Boolean) {
        pageReady = value
    }

    override fun isPageReady(): Boolean {
        return pageReady
    }

     override fun startTimeout() {
        timedOut = false
        // Cancels any earlier pending timeout, so calling startTimeout again restarts the delay
        // instead of scheduling two timeouts.
        handler.removeCallbacks(timeoutRunnable)
        handler.postDelayed(timeoutRunnable, customTimeout ?: defaultTimeoutMs)
    }

     override fun runTimeoutCallbacks() {
        timeoutCallbacks.iterator().forEach { it.run() }
    }
     override fun runAfterPageReady(func: () -> Unit) {
        if (!pageReady) {
            pageReadyCallbacks.add(object : Runnable {
                override fun run() {
                    func()
                    pageReadyCallbacks.remove(this)
                }
            })
        } else {
            func()
        }
    }

     override fun onPageReady() {
         ServiceLocator.getNetwork()
            .debug(TAG, "onPageReady")
        handler.removeCallbacks(timeoutRunnable)
        // Set before the queued callbacks run, so a callback that calls runAfterPageReady runs its
        // function immediately.
        pageReady = true
        val iter = pageReadyCallbacks.iterator()
        while (iter.hasNext()) {
            iter.next().run()
        }
    }

     override fun isTimedOut(): Boolean {
        return timedOut
    }

     override fun setTimedOut(value: Boolean) {
        timedOut = value
    }

    /**
     * Sets timedOut before draining, so callbacks registered from within a timeout callback run
     * immediately.
     */
    private fun onTimeout(helper: RentaRaManager) {
        helper.setTimedOut(true)
        helper.runTimeoutCallbacks()
    }
}
