package jsbridge

import kotlin.reflect.KClass

/**
 * 原生调用 JS 的结果回调。JS 的结果按 resultClass 解析后交给 onResult；超时未回时
 * timeoutTask 以 null 结果结束这次调用。
 */
interface BridgeCallback<T> {
    val resultClass: KClass<*>
    /**
     * A var so that a timeout can be attached to the callback after it is created.
     */
    var timeoutTask: Runnable?

    fun onResult(result: T?)
}
