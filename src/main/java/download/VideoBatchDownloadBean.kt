/*
 * Gson- and Parcelable-mapped list of video download entries, read from "urls".
 */
package download

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoBatchDownloadBean(
    @SerializedName("urls") val urls: List<VideoDownloadBean> = mutableListOf(),
) : Parcelable
