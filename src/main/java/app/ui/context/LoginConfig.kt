/*
 * Parcelable pair of entrance and title strings, both empty by default.
 */
package app.ui.context

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginConfig(
    val entrance: String = "",
    val title: String = "",
) : Parcelable
