package app.pagecontext

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.paging.LoadFragment

/** Times the stays of the page it is registered on and hands each to the page's onPageDuration. */
class PageContextDelegate : PageContextHost {

    override fun LoadFragment.registerPageContext() {
        // The page implements PageContextHost through this delegate; its own override receives
        // the durations.
        val host = this as? PageContextHost ?: return
        // Zero marks no open stay, so a pause without a resume reports nothing.
        var shownAt = 0L
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                // elapsedRealtime is monotonic, so a change to the wall clock cannot skew a
                // duration.
                Lifecycle.Event.ON_RESUME -> shownAt = SystemClock.elapsedRealtime()
                Lifecycle.Event.ON_PAUSE -> if (shownAt > 0L) {
                    host.onPageDuration(SystemClock.elapsedRealtime() - shownAt)
                    // Reset so that a second pause without a resume does not report the same stay
                    // again.
                    shownAt = 0L
                }
                else -> Unit
            }
        })
    }
}
