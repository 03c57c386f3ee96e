/*
 * Helpers that unregister a tracker, optionally after running a block.
 */
package timeline

fun TimelineTracker.releaseTracker() {
    TimelineTrackerManager.removeTracker(this)
}

fun TimelineTracker.use(block: (TimelineTracker) -> Unit) {
    block.invoke(this)
    releaseTracker()
}
