/*
 * Links a WebView's JavaScript to native code. Native-to-JS calls serialize BridgeParams to JSON
 * and evaluate a script on `window.<h5BridgeName>`. JS-to-native calls arrive through
 * @JavascriptInterface methods and are passed to BridgeManager as raw strings. webView must be
 * assigned before callJs2 or sendJsResult runs.
 */
package jsbridge

import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.json.toJson

class JsBridgeObject(
    private val bridgeManager: BridgeManager,
    private val h5BridgeName: String,
) : JsBridgeInterface {
  lateinit var webView: WebView

  override fun <T> callJs2(param: BridgeParams<T>) {
    val json = param.toJson()
    // The JSON is placed in the script as an object literal and stringified, so the page receives
    // a string. Any value the script returns is dropped.
    webView.evaluateJavascript(
        "window.${h5BridgeName}.callJs(JSON.stringify($json))",
        ::ignoreJsCall,
    )
  }

  override fun <T> sendJsResult(param: BridgeParams<T>) {
    val json = param.toJson()
    webView.evaluateJavascript(
        "window.${h5BridgeName}.onCallJsResult(JSON.stringify($json))",
        ::ignoreJsResult,
    )
  }

  // 供H5通过JavascriptInterface调用
  @JavascriptInterface
  override fun callNative(paramsStr: String?) {
    // Runs on the WebView's JavaBridge thread, not the main thread. A null or malformed string is
    // passed on unchanged.
    bridgeManager.handleCallNative(paramsStr)
  }

  // 供H5通过JavascriptInterface调用
  @JavascriptInterface
  override fun onCallNativeResult(resultStr: String?) {
    bridgeManager.handleCallNativeResult(resultStr)
  }

  fun isBridgeReady(): Boolean {
    // Readiness is read from the manager's queue, not from the WebView.
    return bridgeManager.queue.isPageReady()
  }

  companion object {
    private fun ignoreJsCall(result: String?) {
      // 直接忽略JS返回的结果
    }

    private fun ignoreJsResult(result: String?) {
      // 直接忽略JS返回的结果
    }
  }
}
