package download

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Each field defaults to an empty string when absent from the JSON (every field has a default, so
 * Gson builds it through the no-argument constructor).
 */
@Parcelize
data class VideoDownloadBean(
    @SerializedName("downloadURL") val downloadURL: String = "",
    @SerializedName("downloadURLWithWatermark") val downloadURLWithWatermark: String = "",
    @SerializedName("downloadURLWithoutWatermark") val downloadURLWithoutWatermark: String = "",
    val id: String = ""
) : Parcelable
