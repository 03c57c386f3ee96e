/*
 * Checks whether a dialog may be shown, and sets the host window to SOFT_INPUT_ADJUST_NOTHING
 * while a dialog's view lives. A counter shared by all calls on one instance decides which call
 * saves the earlier mode and which call restores it.
 */
package app.ui.context

import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.log.Logger
import app.util.mainHandler
import app.util.runOnceOnDestroy

class DialogContext : SoftInputController {
    var savedSoftInputMode: Int = SOFT_INPUT_STATE_UNCHANGED
    private var pendingRestores = 0

    override fun canProceed(manager: FragmentManager, tag: String?): Boolean {
        // Committing a fragment transaction after state is saved throws IllegalStateException, so
        // the caller is told to stop instead.
        if (manager.isStateSaved) {
            Logger.logError(TAG) { "manager isStateSaved is true. tag:$tag" }
            return false
        } else if (tag != null && manager.findFragmentByTag(tag) != null) {
            Logger.logError(TAG) { "manager already added tag. tag:$tag" }
            return false
        } else {
            return true
        }
    }

    /**
     * This reads viewLifecycleOwner, so call it only while the dialog's view exists. Example: with
     * two dialogs the count goes 1, then 2. The first destroy drops it to 1 and leaves the window
     * alone. The second drops it to 0 and restores the mode.
     */
    override fun disableActivitySoftInputMode(fragment: DialogFragment, delayedDuration: Long): Unit = with(fragment) {
        // Saved mode is restored when the dialog view is destroyed; nested calls on one instance
        // keep the first saved mode until the last restore.
        if (pendingRestores == 0) {
            savedSoftInputMode = activity?.window?.attributes?.softInputMode ?: SOFT_INPUT_STATE_UNCHANGED
        }
        pendingRestores++
        activity?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_NOTHING)
        viewLifecycleOwner.runOnceOnDestroy {
            if (delayedDuration == 0L) {
                if (--pendingRestores == 0) activity?.window?.setSoftInputMode(savedSoftInputMode)
            } else {
                // The activity is captured now, as the fragment may already be detached when the
                // delayed restore runs.
                val hostActivity = activity
                mainHandler.postDelayed({
                    if (--pendingRestores == 0) hostActivity?.window?.setSoftInputMode(savedSoftInputMode)
                }, delayedDuration)
            }
        }
    }

    companion object {
        const val TAG = "DialogContext"
    }
}
