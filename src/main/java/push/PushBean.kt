/*
 * Gson model of a single push message, which PushPayload carries under the "payload" key.
 */
package push

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-arg constructor exists and keys missing from the JSON
 * keep these values.
 */
data class PushBean(
    @SerializedName("messageId") var messageId: String? = null,
    @SerializedName("title") val title: String = "",
    @SerializedName("content") val content: String = "",
    @SerializedName("largeIcon") val largeIcon: String = "",
    @SerializedName("imageUrl") val imageUrl: String = "",
    @SerializedName("deepLink") val deepLink: String = "",
    @SerializedName("extra_params") val extraParams: String = "",
    @SerializedName("displayStyle") val displayStyle: Int = 0,
)
