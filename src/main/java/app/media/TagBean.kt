/*
 * Parcelable tag with a type, an icon and a text, parsed by Gson.
 */
package app.media

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Each field falls back to an empty string when its key is absent.
 */
@Parcelize
data class TagBean(
    @SerializedName("type") val type : String = "",
    @SerializedName("tagIcon") val tagIcon : String = "",
    @SerializedName("tagText") val tagText : String = "",
) : Parcelable
