/*
 * Keeps live trackers in a concurrent map keyed by timeline id. createTracker registers a new
 * tracker, getTracker looks one up, and removal drops the entry and clears that tracker's
 * reported-phase cache.
 */
package timeline

import com.pelneren.moss.common.util.ResourceUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * 时间线生命周期管理器
 */
object TimelineTrackerManager {
    private val trackers = ConcurrentHashMap<String, TimelineTracker>()

    fun createTracker(): TimelineTracker {
        return TimelineTracker().also {
            trackers[it.timelineId] = it
        }
    }

    fun getTracker(timelineId: String): TimelineTracker? {
        return trackers[timelineId]
    }

   fun removeTracker(tracker: TimelineTracker) {
       trackers.remove(tracker.timelineId)
       ResourceUtils.runSafely {
           tracker.clearReportedPhases()
       }
    }

    /**
     * An unknown id is ignored.
     */
    fun releaseTrackerById(timelineId: String) {
        val tracker = this@TimelineTrackerManager.getTracker(timelineId)
        if (tracker != null) {
            removeTracker(tracker)
        }
    }
}
