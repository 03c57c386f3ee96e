/*
 * A queue entry that pairs a popup with the fragment manager wrapper used to show it.
 */
package app.popup

data class PopupQueueItem(
    val popupInfo: PopupInfo,
    val popup: Popup,
    val safeFragmentManager: SafeFragmentManager,
    val timestamp: Long
)
