/*
 * A DialogFragment that implements Popup with a freshly generated PopupInfo. It shows itself using
 * that id as the fragment tag and reports to its registered listeners when it is destroyed.
 */
package app.popup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

open class BasePopupDialogFragment : DialogFragment(), Popup {

    override val popupInfo: PopupInfo = PopupInfo.create(
        id = PopupInfo.generateUniqueId()
    )

    var resultCode: Int = -9529

    private val listeners = kotlin.collections.mutableListOf<(Int) -> Unit>()

    override fun isShowing(): Boolean {
        return dialog?.isShowing == true
    }

    override fun addListener(listener: (Int) -> Unit) {
        listeners.add(listener)
    }

    fun notifyListeners(result: Int) {
        listeners.forEach { it.invoke(result) }
    }

    override fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, popupInfo.id)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy, so the listener that PopupManager.showPopup adds always
        // fires here and drops the popup from PopupManager's tracking.
        notifyListeners(-9529)
    }
}
