/*
 * Describes a bubble whose content is either a picture with width and height or plain text, plus a
 * deeplink, a cancel flag and an end time string.
 */
package config.bean

import com.google.gson.annotations.SerializedName

data class BubbleConfig(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("contentType")
    val contentType: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("pictureWidth")
    val pictureWidth: Int = 0,
    @SerializedName("pictureHeight")
    val pictureHeight: Int = 0,
    @SerializedName("deeplink")
    val deeplink: String = "",
    @SerializedName("canCancel")
    val canCancel: Boolean = false,
    @SerializedName("endTime")
    val endTime: String = "",
) {
    /**
     * Any contentType other than exactly "picture" or "text", including the empty default, makes
     * both checks false.
     */
    fun isPicture() = contentType == "picture"

    fun isText() = contentType == "text"
}
