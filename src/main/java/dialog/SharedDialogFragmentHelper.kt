package dialog

import androidx.fragment.app.FragmentManager
import app.ui.dialog.CommonConfirmDialogFragment
import model.ActionButton

/** Shows the app's common confirm dialog (CommonConfirmDialogFragment) from plain arguments. */
class SharedDialogFragmentHelper {
    /**
     * onButtonClick gets only the button text, so buttons need distinct texts to be told apart.
     * Nothing here keeps state between calls.
     */
    companion object {

        /** A dialog with [title], [message] and [buttons]; [onButtonClick] gets the clicked button's text. */
        fun showDialog(
            fragmentManager: FragmentManager,
            title: String,
            message: CharSequence,
            buttons: List<ActionButton>,
            onButtonClick: (String) -> Unit
        ) = CommonConfirmDialogFragment.show(
            fragmentManager = fragmentManager,
            title = title,
            desc = message,
            actionButtons = buttons,
            onClick = onButtonClick
        )

        /** The single confirm button of a notice. */
        fun confirmButton(text: String): List<ActionButton> = CommonConfirmDialogFragment.createConfirmButtons(text)
    }
}
