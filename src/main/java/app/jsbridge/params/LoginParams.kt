/*
 * Gson-mapped front-end login request: getLoginFromRaw returns the source string, empty if absent,
 * and getLoginActionRaw returns the numeric action, null if absent.
 */
package app.jsbridge.params

import com.google.gson.annotations.SerializedName

/**
 * 前端请求登录参数
 *
 * @param loginFrom 登录来源
 * @param loginAction 登录动作
 */
data class LoginParams(
    @SerializedName("loginFrom")
    private val loginFrom: String = "",
    @SerializedName("loginAction")
    private val loginAction: Int? = null
) {
    fun getLoginActionRaw(): Int? = loginAction
    fun getLoginFromRaw(): String = loginFrom
}
