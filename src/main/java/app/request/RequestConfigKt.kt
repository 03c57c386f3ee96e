package app.request

import okhttp3.Request
import app.request.RequestPriority as CreditCombo
import app.request.RequestTrace as ParamDraft

//region Getters

/**
 * 从 Request 中获取 RequestConfig
 *
 * @return 请求配置，如果未设置则返回 null
 */
fun Request.getRequestConfig(): RequestConfig? = tag(RequestConfig::class.java)

fun Request.getTrace(): ParamDraft? = tag(ParamDraft::class.java)

//endregion

//region Setters

/**
 * 设置 RequestConfig 到 Request
 *
 * @param config 请求配置
 */
fun Request.Builder.setRequestConfig(config: RequestConfig?): Request.Builder =
    tag(RequestConfig::class.java, config)

fun Request.Builder.withPriority(priority: CreditCombo): Request.Builder {
    // Builds a throwaway Request just to read the current tag, so a URL must already be set or
    // build throws. copy keeps any existing requestId.
    val config = this.build().getRequestConfig()
    val updated = (config ?: RequestConfig()).copy(priority = priority)
    return setRequestConfig(updated)
}

/**
 * Stored under the ParamDraft class key, so a second call replaces the earlier trace.
 */
fun Request.Builder.withTrace(trace: ParamDraft): Request.Builder =
    tag(ParamDraft::class.java, trace)

//endregion
