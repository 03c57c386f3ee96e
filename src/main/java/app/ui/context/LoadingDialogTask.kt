/*
 * Shows a loading dialog when run, but only if the fragment is active and cancelled is unset, so
 * setting cancelled before run keeps the dialog from appearing; updateText and dismiss then act on
 * that dialog.
 */
package app.ui.context

import androidx.fragment.app.Fragment
import app.dialog.LoadingDialog
import app.paging.LoadingState
import com.pelneren.moss.common.util.dismissSafely
import com.pelneren.moss.common.util.isFragmentActive
import com.pelneren.moss.common.util.whenResumed

class LoadingDialogTask(val loading: LoadingState, val fragment: Fragment) : Runnable {

    private var dialog: LoadingDialog? = null
    var cancelled: Boolean = false

    fun dismiss() {
        val dialog = this.dialog ?: return
        dialog.whenResumed {
            dialog.dismissSafely()
            // The reference is cleared inside the resumed callback, so it stays held until the
            // dialog is resumed.
            this.dialog = null
        }
    }

    fun updateText(newText: String) {
        if (fragment.isFragmentActive()) {
            dialog?.updateText(newText)
        }
    }

    override fun run() {
        if (fragment.isFragmentActive() && !cancelled) {
            dialog = LoadingDialog.create(loading.content, fragment.childFragmentManager)
        }
    }
}
