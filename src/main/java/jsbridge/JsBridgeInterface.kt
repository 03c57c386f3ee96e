package jsbridge

/**
 * 原生与 H5 之间的消息通道：callJs2/sendJsResult 向页面发送，callNative/onCallNativeResult
 * 由页面通过 JavascriptInterface 调入。
 */
interface JsBridgeInterface {
    fun <T> callJs2(param: BridgeParams<T>)

    fun <T> sendJsResult(param: BridgeParams<T>)

    /**
     * The raw string the page passed, which may be null.
     */
    fun callNative(paramsStr: String?)

    fun onCallNativeResult(resultStr: String?)
}
