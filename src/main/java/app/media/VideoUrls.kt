package app.media

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** Addresses of a generated video's files; url is the one to play or share, empty when none. */
@Parcelize
data class VideoUrls(
    @SerializedName("url") val url: String = "",
    @SerializedName("downloadURLWithWatermark") val watermarkUrl: String = "",
    @SerializedName("downloadURLWithoutWatermark") val noWatermarkUrl: String = ""
) : Parcelable
