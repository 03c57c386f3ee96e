/*
 * Answers "getUserEquity" from the WalletPageHost's cached eventData value when one is present.
 * Otherwise it fetches the equity on the IO dispatcher and replies from that coroutine with status
 * 0 and the data, or -1 on failure.
 */
package bridge

import app.executor2.AppDispatchers
import app.payment.model.UserEquityData
import app.sequence.ClaymoreServiceLoader
import app.subscribe.WalletPageHost
import jsbridge.BridgeContext
import jsbridge.BridgeResult
import jsbridge.JsBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

class GetUserEquityBridge : JsBridge<Any> {

    override val name: String get() {
        return "getUserEquity"
    }

    override fun isAsync(): Boolean = false
    override fun paramClass(): KClass<Any>? = super.paramClass()

    override fun handle(bridgeContext: BridgeContext, param: Any?) {
        // The cache is read once; the host is loaded again inside the coroutine to do the fetch.
        val getUserEquityCache = ClaymoreServiceLoader.loadFirst(WalletPageHost::class.java).eventData.value
        // Check cache, fetch it if none is present
        if (getUserEquityCache != null) {
            bridgeContext.sendResult(BridgeResult(0, data = getUserEquityCache))
        } else {
            // A new scope is created for each call, so the reply arrives on an IO thread after
            // handle has returned, even though isAsync returns false.
            CoroutineScope(AppDispatchers.io).launch {
                val equity: UserEquityData? = ClaymoreServiceLoader.loadFirst(WalletPageHost::class.java).fetchConfig()
                if (equity != null) {
                    bridgeContext.sendResult(BridgeResult(0, data = equity))
                } else {
                    bridgeContext.sendResult(BridgeResult(-1, "get user equity failed"))
                }
            }
        }
    }
}
