/*
 * Parcelable value naming a tab, plus a mutable category tab id that callers may leave unset.
 */
package app.home.action

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeAction(val tab: String, var categoryTabId: String = "") : Parcelable
