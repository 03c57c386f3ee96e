/*
 * Parcelable holder for an optional id, mapped from JSON key id.
 */
package app.create

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageSetting(
    @SerializedName("id") val id: String? = null
) : Parcelable
