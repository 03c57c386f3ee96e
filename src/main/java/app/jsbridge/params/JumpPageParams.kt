/*
 * Gson-mapped holder for a page-jump target; getOpenUrlRaw returns an empty string when openUrl is
 * absent.
 */
package app.jsbridge.params

import com.google.gson.annotations.SerializedName

/**
 * 前端请求跳转页面参数
 *
 * @param openUrl 目标URL
 */
data class JumpPageParams(
    @SerializedName("openUrl")
    private val openUrl: String = ""
) {
    fun getOpenUrlRaw(): String = openUrl
}
