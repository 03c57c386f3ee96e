package detail.videoaction

import app.paging.LoadFragment
import app.ui.dialog.LoadDialogFragment

/**
 * The handler of the right-hand action buttons: bound to the page (or dialog) that shows them and
 * to the buttons' state, it answers their clicks.
 */
interface ActionButtonContract {

    interface Host {
        /**
         * bindLoad is for pages and bindDialog is for dialogs; both take the buttons' state model.
         */
        fun bindLoad(fragment: LoadFragment, model: RightActionContract.ButtonState)

        fun bindDialog(fragment: LoadDialogFragment, model: RightActionContract.ButtonState)

        fun onReuseClick()

        fun onUseAsClick()
    }
}
