/*
 * Measures how long a fragment's view stays resumed by adding each resume-to-pause interval to
 * accumulatedDuration. resumeTime marks the start of the open interval, and paused says whether no
 * interval is open. setTracked closes an interval when given true and opens one when given false.
 */
package app.ui.context

import androidx.fragment.app.Fragment
import app.util.mainHandler
import app.util.runOnPause
import app.util.runOnResume

class StayDurationContext : DurationTracker {

    private var resumeTime: Long = 0
    private var accumulatedDuration: Long = 0
    private var paused = true

    override fun setDuration(duration: Long) {
        resumeTime = duration
    }

    override fun onTrack(fragment: Fragment, duration: Long) {
        accumulatedDuration += duration
    }

    override fun getStartTime(): Long {
        return resumeTime
    }


    override fun reset() {
        accumulatedDuration = 0
    }

    /**
     * Adds resume and pause hooks for each non-null view lifecycle owner, observed after a
     * main-thread post.
     */
    override fun onAttach2(fragment: Fragment): Unit = with(fragment) {
        mainHandler.post {
            viewLifecycleOwnerLiveData.observe(this) {
                if (it != null) {
                    viewLifecycleOwner.runOnResume {
                        setDuration(System.currentTimeMillis())
                        paused = false
                    }
                    viewLifecycleOwner.runOnPause {
                        // Skips the interval if setTracked already closed it, so no time is
                        // counted twice.
                        if (!paused) {
                            accumulatedDuration += System.currentTimeMillis() - getStartTime()
                            paused = true
                        }
                    }
                }
            }
        }
    }

    override fun getEndTime(): Long {
        return if (!paused) {
            // For example, with 3000 accumulated and a resume at 10000, a call at 12000 returns
            // 5000.
            accumulatedDuration + System.currentTimeMillis() - getStartTime()
        } else {
            accumulatedDuration
        }
    }

    override fun setTracked(fragment: Fragment, trackable: Boolean) {
        if (trackable) {
            if (!paused) {
                accumulatedDuration += System.currentTimeMillis() - getStartTime()
                paused = true
            }
        } else {
            setDuration(System.currentTimeMillis())
            paused = false
        }
    }
}
