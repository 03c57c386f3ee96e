/*
 * Parcelable holder of four optional Long values, each serialized by Gson under its own property
 * name; null means the value is unset.
 */
package app.create

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SettingOption(
    @SerializedName("durations") val durations: Long? = null,
    @SerializedName("resolutions") val resolutions: Long? = null,
    @SerializedName("modes") val modes:Long? = null,
    @SerializedName("aspectRatios") val aspectRatios: Long? = null,
) : Parcelable
