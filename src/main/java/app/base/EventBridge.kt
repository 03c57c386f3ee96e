/*
 * Receives events and errors; send passes flag false, report its realTime.
 */
package app.base

/**
 * 事件上报接口，由宿主通过 MultiplatformConfig.eventSender 提供
 */
interface EventBridge {
    fun sendEvent(event: String, params: Map<String, Any?>, flag: Boolean)
    fun reportError(e: Throwable, extra: Map<String, Any?>?)
}
