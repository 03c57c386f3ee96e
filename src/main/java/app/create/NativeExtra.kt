/*
 * Parcelable holder for an optional activity tag read from JSON key activityTag.
 */
package app.create

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NativeExtra(
    @SerializedName("activityTag")
    val activityTag: String? = null
) : Parcelable
