/*
 * Contract used by bridge callers; its operations have empty default bodies, so an implementation
 * overrides only what it supports, while jsInterface and queue must be supplied.
 */
package jsbridge

import android.webkit.JavascriptInterface
import app.rentara.RentaRaManager
import com.mm.uniapp.webview.container.MMWebView

interface IBridgeManager {

    /**
     * 原生向 JS 传递 bridge 调用结果。由回调上下文（如 BridgeCallbackContext）调用。
     */
    fun <T> sendResponse(callbackId: String, result: BridgeResult<T>?) {}

    @JavascriptInterface
    fun <T> callJsWithCallBack(methodName: String,
                               data: Any? = null,
                               callback: BridgeCallback<T>? = null) {}

    fun <T : Any> registerBridge(bridge: JsBridge<T>) {}

    fun attachWebView(webView: MMWebView) {}

    val jsInterface: JsBridgeInterface

    val queue : RentaRaManager
}
