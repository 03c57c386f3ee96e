/*
 * Gson reply sent back to JS: a status code that defaults to -1, an error message and optional
 * data.
 */
package jsbridge

import com.google.gson.annotations.SerializedName

data class BridgeResult<out T>(
    @SerializedName("statusCode")
    val statusCode: Int = -1,
    @SerializedName("errMsg")
    val errMsg: String = "",
    @SerializedName("data")
    val data: T? = null
)
