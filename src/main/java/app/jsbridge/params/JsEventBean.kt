package app.jsbridge.params

import com.google.gson.annotations.SerializedName

/**
 * 前端请求事件参数
 *
 * @param id 事件ID
 * @param params 事件参数JSON字符串
 */
data class JsEventBean(
    @SerializedName("id")
    private val id: String = "",
    @SerializedName("params")
    private val params: String = ""
) {
    /**
     * Both getters default to an empty string when the field is absent in code-side construction.
     */
    fun getEventIdRaw(): String = id
    fun getEventParamsRaw(): String = params
}
