package bridge

import jsbridge.BridgeContext
import jsbridge.JsBridge

/**
 * 页面就绪时将会调用此回调
 *
 */
class OnPageReadyBridge : JsBridge<String> {
    override val name: String
        get() = "onPageReady"

    override fun handle(bridgeContext: BridgeContext, params: String?) {
        // Params are ignored; every ready signal from the page marks it ready and runs the calls
        // queued until then.
        bridgeContext.bridgeManager.queue.onPageReady()
    }
}
