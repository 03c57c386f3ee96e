package jsbridge

import kotlin.reflect.KClass

/**
 * 一个 JS 可调用的原生方法。BridgeManager 按 name 登记，收到 callNative 时把 params 解析成
 * paramClass 的类型交给 handle；isAsync 为 true 时 handle 被投递到主线程执行，否则在 JS 线程上直接执行。
 */
interface JsBridge<T : Any> {

    val name: String

    /**
     * Defaults to true, so handle runs on the main thread. Override it to return false to run on
     * the JS thread.
     */
    fun isAsync(): Boolean = true

    /**
     * null 表示不解析参数，handle 收到 null。
     */
    fun paramClass(): KClass<T>? = null

    fun handle(bridgeContext: BridgeContext, param: T?)
}
