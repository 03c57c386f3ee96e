/*
 * Handles the "back" bridge call by finishing the fragment activity reached from the caller's
 * context. The parameter is ignored.
 */
package bridge

import com.pelneren.moss.common.util.findFragmentActivity
import jsbridge.BridgeContext
import jsbridge.JsBridge
import kotlin.reflect.KClass

class BackBridge : JsBridge<Any> {
    override fun isAsync(): Boolean = super.isAsync()

    override fun paramClass(): KClass<Any>? = super.paramClass()

    override val name: String get() {
        return "back"
    }

    override fun handle(
        bridgeContext: BridgeContext,
        param: Any?
    ) {
        // No result is sent, and the call does nothing when no fragment activity can be found.
        bridgeContext.context.findFragmentActivity()?.finish()
    }
}
