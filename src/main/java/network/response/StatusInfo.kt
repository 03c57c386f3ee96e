/*
 * Status block shared by both response envelopes. code defaults to null, while the string fields
 * default to empty; messageOrNull turns an empty message back into null.
 */
package network.response

import com.google.gson.annotations.SerializedName

/**
 * 公共状态信息结构
 */
data class StatusInfo(
    @SerializedName("code") val code: Int?= null,
    @SerializedName("message") val message: String? = "",
    @SerializedName("serviceTime") val serviceTime: String? = "",
    @SerializedName("requestID") val requestID: String? = "",
    @SerializedName("debugInfo") val debugInfo: String? = "",
) {
    val codeOrNull: Int? get() = code
    val messageOrNull: String? get() = message?.takeIf { it.isNotEmpty() }

    companion object {
        /**
         * Gives code 0, which the response isSuccess checks treat as success.
         */
        fun success(): StatusInfo = StatusInfo(code = 0)
    }
}
