/*
 * Keeps one FpsTracker per host, keyed by identity hash and page name, and ties pausing and
 * teardown to the host lifecycle.
 */
package app.fps

import app.lifecycle.onDestroy
import app.lifecycle.onPause
import app.watchdog.Watchdog

object FpsTrackerRegistry {
    private val trackers = LinkedHashMap<String, FpsTracker>()

    private fun hostKey(host: FpsHost): String =
        "${System.identityHashCode(host)}-${host.scene.pageName}"

    private fun pauseMessage(host: FpsHost): String =
        "pauseFpsTracker:${hostKey(host)}"

    private fun unregisterMessage(host: FpsHost): String =
        "unRegister:${hostKey(host)}"

    private fun resumeMessage(host: FpsHost): String =
        "resumeFpsTracker:${hostKey(host)}"

    @Synchronized
    fun registerTracker(host: FpsHost, sampleSize: Int) {
        // Registering the same host and page again replaces the map entry with a fresh tracker.
        val tracker = FpsTracker().also { it.attach(host, sampleSize) }
        // On destroy the frame listener is detached and the entry removed; on pause the tracker
        // only pauses, and resuming comes from scrolling or resumeTracker.
        host.lifecycle.onDestroy {
            Watchdog.logDebug { unregisterMessage(host) }
            tracker.removeFrameListener(host)
            trackers.remove(hostKey(host))
        }
        host.lifecycle.onPause {
            pauseTracker(host)
        }
        trackers[hostKey(host)] = tracker
    }

    @Synchronized
    fun pauseTracker(host: FpsHost) {
        Watchdog.logDebug { pauseMessage(host) }
        trackers[hostKey(host)]?.pause()
    }

    @Synchronized
    fun resumeTracker(host: FpsHost) {
        Watchdog.logDebug { resumeMessage(host) }
        trackers[hostKey(host)]?.resume()
    }
}
