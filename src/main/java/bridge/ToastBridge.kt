/*
 * Handles the page call "toast" by showing params.content through ResourceUtils.showToast.
 */
package bridge

import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.isNotNullOrEmpty
import jsbridge.BridgeContext
import jsbridge.JsBridge
import kotlin.reflect.KClass
import app.jsbridge.params.ToastParams

/**
 * 展示Toast.
 *
 */
class ToastBridge : JsBridge<ToastParams> {
    override fun paramClass(): KClass<ToastParams> = ToastParams::class

    override val name: String
        get() = "toast"

    override fun handle(bridgeContext: BridgeContext, params: ToastParams?) {
        if (params?.content.isNotNullOrEmpty()) {
            // The !! relies on the check above having ruled out a null params; a null or empty
            // content shows nothing.
            ResourceUtils.showToast(params!!.content)
        }
    }
}
