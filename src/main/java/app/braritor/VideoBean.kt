/*
 * Gson model of a video's optional url, poster and webp_url strings, where webp_url maps to
 * webpUrl.
 */
package app.braritor

import com.google.gson.annotations.SerializedName

data class VideoBean(
    @SerializedName("url")
    val url: String? = null,

    @SerializedName("poster")
    val poster: String? = null,

    @SerializedName("webp_url")
    val webpUrl: String? = null
) {
    /**
     * Read-only aliases, and url has none.
     */
    val posterValue: String? get() = poster
    val webpUrlValue: String? get() = webpUrl
}
