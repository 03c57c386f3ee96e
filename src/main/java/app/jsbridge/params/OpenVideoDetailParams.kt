/*
 * Maps a JSON object onto typed fields through Gson, each property bound to the key in its
 * SerializedName annotation.
 */
package app.jsbridge.params

import app.media.FeedItemBean
import com.google.gson.annotations.SerializedName

/**
 * The JSON key videoInfo fills the property video, and filterType is the only field with no
 * default value.
 */
data class OpenVideoDetailParams(
    @SerializedName("scene")
    val scene: String? = null,
    @SerializedName("folderId")
    val folderId: String? = null,
    @SerializedName("isFavourite")
    val isFavourite: Boolean = false,
    @SerializedName("filterType")
    val filterType: Int,
    @SerializedName("videoInfo")
    val video: FeedItemBean? = null,
)
