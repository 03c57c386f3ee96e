package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A button of a confirm dialog: its text (also the result the dialog reports), an optional text
 * colour, and whether it follows the dialog's enabled state.
 */
@Parcelize
data class ActionButton(
    val text: String,
    val textColor: Int? = null,
    val hasEnabledState: Boolean = false
) : Parcelable
