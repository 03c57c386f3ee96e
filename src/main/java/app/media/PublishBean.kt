/*
 * Parcelable featured status parsed by Gson.
 */
package app.media

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * featuredStatus stays 0 when the key is missing.
 */
@Parcelize
data class PublishBean(
    @SerializedName("featuredStatus") val featuredStatus : Int = 0
) : Parcelable
