package jsbridge

import android.content.Context

/**
 * 一次 JS 调用的上下文：调用所在页面的 context，及把结果按 callbackId 回传 JS 的 sendResult。
 */
interface BridgeContext {
    val context: Context
    /**
     * Identifies the JS call that sendResult answers; each context serves one call.
     */
    val callbackId: String
    val bridgeManager: IBridgeManager

    fun sendResult(result: BridgeResult<Any?>?)
}
