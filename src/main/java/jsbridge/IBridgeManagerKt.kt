/*
 * Lets callers pass a plain lambda: the reified T becomes the callback's resultClass, so the reply
 * is parsed into T before the lambda gets it.
 */
package jsbridge

import kotlin.reflect.KClass

inline fun <reified T : Any> IBridgeManager.callJs(
    methodName: String,
    data: Any? = null,
    noinline callback: (T?) -> Unit = {}
) {
    this.callJsWithCallBack(methodName,data,object : BridgeCallback<T>{
        override val resultClass: KClass<*> = T::class
        override var timeoutTask: Runnable? = null
        override fun onResult(result: T?) {
            callback(result)
        }
    })
}
