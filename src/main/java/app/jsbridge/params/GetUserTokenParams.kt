/*
 * Gson-mapped holder for a front-end token; getTokenRaw returns null when the field is absent.
 */
package app.jsbridge.params

import com.google.gson.annotations.SerializedName

/**
 * 前端请求用户Token参数
 *
 * @param token 用户Token
 */
data class GetUserTokenParams(
    @SerializedName("token")
    private val token: String? = null
) {
    fun getTokenRaw(): String? = token
}
