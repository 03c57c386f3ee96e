package download

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Each URL field defaults to an empty string when absent from the JSON; id has no default and must
 * be supplied.
 */
@Parcelize
data class VideoDownloadBean(
    @SerializedName("downloadURL") val downloadURL: String = "",
    @SerializedName("downloadURLWithWatermark") val downloadURLWithWatermark: String = "",
    @SerializedName("downloadURLWithoutWatermark") val downloadURLWithoutWatermark: String = "",
    val id: String
) : Parcelable
