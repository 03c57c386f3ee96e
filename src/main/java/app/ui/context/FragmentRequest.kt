package app.ui.context

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What asks for a gated page (sign-in and the like): the entrance it comes from, such as "push" or
 * "like", for the page to report.
 */
@Parcelize
data class FragmentRequest(val entrance: String) : Parcelable
