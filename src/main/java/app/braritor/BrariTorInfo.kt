/*
 * Parcelable Gson model of one entry with a CDN URL, a character ID and an optional Position, plus
 * an optional newFileID without a serialized-name annotation.
 */
package app.braritor

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BrariTorInfo(
    @SerializedName("cdnUrl")
    val cdnUrl: String = "",

    @SerializedName("characterID")
    val characterID: String = "", // not null

    @SerializedName("position")
    val position: Position? = null,
    val newFileID: String? = null,
) : Parcelable {

    /**
     * Returns newFileID when it is non-null, otherwise the given fallback.
     */
    fun getNewFileIdOr(fallback: String) = newFileID ?: fallback

    val cdnUrlValue: String get() = cdnUrl
    val characterIDValue: String get() = characterID
    val positionValue: Position? get() = position
}
