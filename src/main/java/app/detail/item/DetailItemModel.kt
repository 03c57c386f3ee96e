package app.detail.item

import android.graphics.drawable.Drawable

/** What a row of the detail more-dialog (detail_more_action_item, DetailItemBinding) shows and does. */
interface DetailItemModel {

    /** The row's look: its label, icon, whether it is on (favorited) and its width in px (0: wrap). */
    interface DetailUiState {
        fun getTitle(): String?
        fun getIcon(): Drawable?
        fun isSelected(): Boolean
        val width: Int
    }

    /** What a tap on the row does. */
    fun interface DetailActions {
        /**
         * This has a single abstract method, so a Kotlin lambda can stand in for the actions.
         */
        fun onItemClick()
    }
}
