package app.media

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Reads the "shareID" key; the constructor gives it no default value.
 */
@Parcelize
data class ShareVideoBean(
    @SerializedName("shareID") val shareID : String
) : Parcelable {
    // names the callers read these fields by
    val shareIdValue: String get() = shareID
}
