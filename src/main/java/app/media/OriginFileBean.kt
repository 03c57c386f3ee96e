package app.media

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so Gson uses the no-arg constructor; absent keys keep their defaults.
 */
@Parcelize
data class OriginFileBean(
    @SerializedName("id") val id: String = "",
    @SerializedName("url") val url: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("characterID") val characterId: String? = null
):Parcelable
