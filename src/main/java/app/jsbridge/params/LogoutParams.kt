/*
 * Gson-mapped front-end logout request; getLogoutFromRaw returns the loginOutFrom value, or an
 * empty string when the field is absent.
 */
package app.jsbridge.params

import com.google.gson.annotations.SerializedName

/**
 * 前端请求登出参数
 *
 * @param loginOutFrom 登出来源
 */
data class LogoutParams(
    @SerializedName("loginOutFrom")
    private val loginOutFrom: String = ""
) {
    fun getLogoutFromRaw(): String = loginOutFrom
}
