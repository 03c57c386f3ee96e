package app.payment.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All three fields are non-null with no defaults, yet Gson can still leave one null when its key
 * is absent.
 */
@Parcelize
data class PrivilegeDetailBean(
    @SerializedName("desc")
    val desc: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("detail")
    val detail: String,
) : Parcelable {
    // Read under these names by the subscribe page's privilege rows.
    val descriptionText: String get() = desc
    val iconText: String get() = icon
    val detailText: String get() = detail
}
