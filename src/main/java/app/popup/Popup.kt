/*
 * The contract PopupManager needs from a popup: show, dismiss, report whether it is showing, and
 * expose its info. The listener and result hooks default to doing nothing.
 */
package app.popup

import androidx.fragment.app.FragmentManager

interface Popup {
    fun dismiss()
    fun isShowing(): Boolean
    val popupInfo: PopupInfo
    fun show(fragmentManager: FragmentManager)
    fun addListener(listener: (Int) -> Unit) {}
    fun dismissWithResult(result: Int) {}
}
