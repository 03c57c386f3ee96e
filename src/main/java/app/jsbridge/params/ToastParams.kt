/*
 * Wraps one string that Gson reads from the JSON key content.
 */
package app.jsbridge.params

import com.google.gson.annotations.SerializedName

/**
 * content is non-nullable and defaults to an empty string.
 */
data class ToastParams(
    @SerializedName("content")
    val content: String = ""
)
