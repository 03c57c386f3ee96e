/*
 * Bridge context that answers one JS call by passing its callbackId and result to the manager's
 * sendResponse.
 */
package jsbridge

import android.content.Context

/**
 * bridge 回调上下文实现，由 sendResult 将结果回传 JS。
 */
internal class BridgeCallbackContext(
    override val context: Context,
    override val callbackId: String,
    override val bridgeManager: IBridgeManager
) : BridgeContext {

    override fun sendResult(result: BridgeResult<Any?>?) {
        bridgeManager.sendResponse(callbackId, result)
    }
}
