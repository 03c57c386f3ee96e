package app.media

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * characterId has no default, so Gson skips the constructor; absent keys become null, not empty.
 */
@Parcelize
data class OriginFileBean(
    @SerializedName("id") val id: String = "",
    @SerializedName("url") val url: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("characterID") val characterId: String?
):Parcelable
