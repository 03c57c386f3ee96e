package setting.intro

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.popup.Popup
import app.popup.PopupInfo
import app.ui.dialog.BaseBottomSheetDialogFragment

/**
 * A bottom sheet queued by PopupManager (the version intro): shown under its popup id as tag;
 * when the sheet goes away, listeners get -9529 (as BasePopupDialogFragment reports), so the
 * manager frees its slot and shows the next popup.
 */
class SheetPopup(private val sheet: BaseBottomSheetDialogFragment) : Popup {

    /**
     * A new id is made for each instance and used as the fragment tag in show.
     */
    override val popupInfo: PopupInfo = PopupInfo.create(id = PopupInfo.generateUniqueId())

    private val listeners = mutableListOf<(Int) -> Unit>()

    init {
        sheet.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // ON_DESTROY fires however the sheet ends; a copy is iterated so a listener that
                // adds another does not break the loop.
                listeners.toList().forEach { it.invoke(-9529) }
            }
        })
    }

    override fun show(fragmentManager: FragmentManager) {
        sheet.show(fragmentManager, popupInfo.id)
    }

    override fun dismiss() {
        // Allows state loss, so dismissing after the host saved its state does not throw.
        sheet.dismissAllowingStateLoss()
    }

    /**
     * False before show and after the dialog is gone, as dialog is then null.
     */
    override fun isShowing(): Boolean = sheet.dialog?.isShowing == true

    override fun addListener(listener: (Int) -> Unit) {
        // Listeners are never removed from this list.
        listeners.add(listener)
    }
}
