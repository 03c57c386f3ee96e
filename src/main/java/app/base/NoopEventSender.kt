/*
 * Implements EventBridge by discarding every event and error report.
 */
package app.base

/**
 * 空操作事件发送器
 */
class NoopEventSender : EventBridge {
    override fun sendEvent(event: String, params: Map<String, Any?>, flag: Boolean) {}
    override fun reportError(e: Throwable, extra: Map<String, Any?>?) {}
}
