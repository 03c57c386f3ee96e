/*
 * Parcelable like count and like status parsed by Gson.
 */
package app.media

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LikeBean(
    @SerializedName("likes") val likes : Long = 0L,
    @SerializedName("likeStatus") val likeStatus : Int = 0
) : Parcelable
