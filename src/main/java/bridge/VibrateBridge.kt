/*
 * Handles the page call "vibrate" by asking VibrationHelper to vibrate with fixed arguments,
 * ignoring any params.
 */
package bridge

import jsbridge.BridgeContext
import jsbridge.JsBridge
import app.util.VibrationHelper

/**
 * 震动设备。
 */
class VibrateBridge : JsBridge<Any> {
    override val name: String
        get() = "vibrate"

    override fun handle(bridgeContext: BridgeContext, params: Any?) {
        VibrationHelper.INSTANCE.vibrateIfEnabled(false, 20L)
    }
}
