package feed.asset.folder

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.business.feed.impl.FeedIds
import feed.binding.PanelBinding

/**
 * The sheet of actions on one folder (folder_action_dialog): rename or delete. The chosen action
 * goes to the callback given to show() after the sheet closes.
 */
class PanelViewModel : BaseBottomSheetDialogFragment() {

    /**
     * Rename is the primary row and Delete the secondary row.
     */
    enum class ActionType { Rename, Delete }

    /**
     * Set only through show(). A sheet recreated by the system has no callback, so its clicks then
     * only close it.
     */
    private var onAction: ((PanelViewModel, ActionType) -> Unit)? = null

    override fun getLayoutId(): Int = FeedIds.FeedLayouts.folder_action_dialog

    override fun createBinding(view: View): ViewBinding = PanelBinding.bind(view).apply {
        setViewModel(this@PanelViewModel)
    }

    /** The top row: rename. */
    fun onPrimaryClick() = choose(ActionType.Rename)

    /** The bottom row: delete. */
    fun onSecondaryClick() = choose(ActionType.Delete)

    private fun choose(type: ActionType) {
        // Read before dismissing, so the callback runs after the sheet is closed.
        val callback = onAction
        // Allowing state loss lets a click after the state was saved still close the sheet without
        // throwing.
        dismissAllowingStateLoss()
        callback?.invoke(this, type)
    }

    companion object {
        private const val TAG = "FolderActionPanel"

        fun show(fragmentManager: FragmentManager, onAction: (PanelViewModel, ActionType) -> Unit) {
            // Each call makes a new sheet, tagged FolderActionPanel.
            PanelViewModel().apply { this.onAction = onAction }.show(fragmentManager, TAG)
        }
    }
}
