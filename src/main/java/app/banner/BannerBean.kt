/*
 * Holds a banner's image, link and main color, mapped from same-named JSON keys by Gson.
 */
package app.banner

import com.google.gson.annotations.SerializedName

data class BannerBean(
        @SerializedName("imageUrl")
        val imageUrl: String = "",
        @SerializedName("linkUrl")
        val linkUrl: String = "",
        @SerializedName("mainColor")
        val mainColor: String = ""
)
