package app.playstatus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.audio.ScreenKeeper
import app.paging.LoadFragment
import app.playcontract.PlayStatusContract

/**
 * Keeps the screen on while the page plays: from the start of playback until the page's view
 * pauses.
 */
class PlayStatusDelegate : PlayStatusContract.Host {

    /**
     * Pairs the calls: ScreenKeeper is acquired at most once and released only after an acquire.
     */
    private var keeping = false

    override fun LoadFragment.registerPlayStatus() {
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
                // Clears the flag, so a play start after the page resumes acquires again.
                stopKeeping()
            }
        })
    }

    override fun onPlayStarted() {
        if (!keeping) {
            keeping = true
            ScreenKeeper.acquire()
        }
    }

    private fun stopKeeping() {
        if (keeping) {
            keeping = false
            ScreenKeeper.release()
        }
    }
}
