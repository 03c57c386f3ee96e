/*
 * A parcelable description of a popup. PopupManager reads its priority to order the queue,
 * uniqueKey to skip duplicates, tag to dismiss popups in groups, and autoDestroyTime as an
 * auto-dismiss delay in milliseconds.
 */
package app.popup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PopupInfo(
    val id: String,
    val priority: PopupPriority,
    val autoDestroyTime: Long = 0L,
    val uniqueKey: String? = null,
    val showDelayTime: Long = 0L,
    val tag: String? = null
) : Parcelable {

    companion object {
        /**
         * Each id joins the current millisecond time with a random suffix from 0 to 999, giving
         * for example popup_<millis>_42.
         */
        fun generateUniqueId(): String {
            val timestamp = System.currentTimeMillis()
            val random = (0..999).random()
            return "popup_${timestamp}_${random}"
        }

        /**
         * This passes every argument straight to the constructor, with the same defaults.
         */
        fun create(
            id: String,
            priority: PopupPriority = PopupPriority.NORMAL,
            uniqueKey: String? = null,
            tag: String? = null,
            autoDestroyTime: Long = 0L,
            showDelayTime: Long = 0L
        ): PopupInfo {
            return PopupInfo(
                id = id,
                priority = priority,
                autoDestroyTime = autoDestroyTime,
                uniqueKey = uniqueKey,
                showDelayTime = showDelayTime,
                tag = tag
            )
        }
    }
}
