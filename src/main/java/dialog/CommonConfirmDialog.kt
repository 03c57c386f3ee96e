package dialog

import androidx.fragment.app.FragmentManager
import app.ui.dialog.CommonConfirmDialogFragment
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ThemeRes
import com.pelneren.moss.common.uikit.widget.UiKitWidgets
import model.ActionButton

/** A cancel / confirm question on the app's common confirm dialog. */
object CommonConfirmDialog {

    /**
     * Asks [title] / [content]; [onResult] gets true when the confirm button ([confirmText], in
     * [confirmStyle]'s colour) is pressed and false for cancel.
     */
    fun showDialog(
        fragmentManager: FragmentManager,
        title: String,
        content: CharSequence,
        confirmText: String,
        cancelText: String = ResourceUtils.getString(ThemeRes.string.dialog_cancel),
        confirmStyle: String? = null,
        onResult: (Boolean) -> Unit
    ) {
        // A null style, and any parsed style other than WARNING, keeps the default confirm colour
        // below.
        val style = confirmStyle?.let { UiKitWidgets.parseStyle(it) }
        val confirmColor = if (style == UiKitWidgets.ButtonStyle.WARNING) {
            ResourceUtils.getColorFromApp(UiKitWidgets.ButtonStyle.WARNING.background().enabledColor())
        } else {
            ResourceUtils.colorOf(ThemeRes.Color.confirmButtonColor)
        }
        // Cancel is the first button and confirm the second. The result compares the clicked text
        // with confirmText, so a cancelText equal to confirmText reports true for both buttons.
        CommonConfirmDialogFragment.show(
            fragmentManager = fragmentManager,
            title = title,
            desc = content,
            actionButtons = arrayListOf(ActionButton(text = cancelText), ActionButton(text = confirmText, textColor = confirmColor))
        ) { clicked -> onResult(clicked == confirmText) }
    }
}
