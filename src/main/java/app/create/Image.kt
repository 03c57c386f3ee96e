/*
 * Parcelable image reference that Gson fills from the JSON keys id, url, type, promptImgUrl,
 * characterID and fromCharacterLib.
 */
package app.create

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Image(
    @SerializedName("id")
    val fileId: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("promptImgUrl")
    var promptImgUrl: String? = null,
    @SerializedName("characterID")
    var characterId: String? = null,
    @SerializedName("fromCharacterLib")
    val isFromCharacterLib: Boolean = false,
) : Parcelable {
    /**
     * These getters read the current values; promptImgUrl and characterId are mutable, so their
     * getters reflect any later assignment.
     */
    val urlValue: String get() = url
    val fileIdValue: String get() = fileId
    val promptImgUrlValue: String? get() = promptImgUrl
    val characterIdValue: String? get() = characterId
}
