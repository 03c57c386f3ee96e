/*
 * Parcelable extra creation options, all null by default; pendingReferImage is a var, so it can be
 * replaced after construction.
 */
package app.create

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Extra(
    var pendingReferImage: PendingReferImage? = null,
    val activityHashTag: String? = null,
    val modelId: String? = null
) : Parcelable {
    val modelIdValue: String? get() = modelId
    val activityHashTagValue: String? get() = activityHashTag
}
