/*
 * Handles the page call "onTokenExpired" by invoking the onExpired lambda given at construction;
 * the parsed JumpPageParams are ignored, and every call runs the lambda again.
 */
package bridge

import jsbridge.BridgeContext
import jsbridge.JsBridge
import kotlin.reflect.KClass
import app.jsbridge.params.JumpPageParams

/**
 * token过期时调用onExpired回调.
 *
 */
class TokenExpiredBridge(val onExpired: () -> Unit) : JsBridge<JumpPageParams> {
    override fun paramClass(): KClass<JumpPageParams> = JumpPageParams::class

    override val name: String
        get() = "onTokenExpired"

    override fun handle(bridgeContext: BridgeContext, params: JumpPageParams?) {
        onExpired()
    }
}
