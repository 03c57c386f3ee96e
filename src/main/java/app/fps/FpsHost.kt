/*
 * Describes what an FPS tracker needs from a screen (activity, lifecycle, scene, extra event
 * fields) and holds the scroll listeners that drive tracking.
 */
package app.fps

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle

interface FpsHost {
    val activity2: ComponentActivity?
    val lifecycle: Lifecycle
    val scene: FpsScene
    val extras: Map<String, Any?>
    val scrollListeners: MutableList<ScrollListener>

    /**
     * Skips a listener already in the list, so duplicates never get added.
     */
    fun addScrollListener(scrollListener: ScrollListener) {
        if (scrollListeners.contains(scrollListener)) return
        scrollListeners.add(scrollListener)
    }

    fun removeScrollListener(scrollListener: ScrollListener) {
        scrollListeners.remove(scrollListener)
    }

    interface ScrollListener {
        fun onScrollStart()
        fun onScrollEnd()
    }
}
