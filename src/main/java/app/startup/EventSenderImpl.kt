package app.startup

import app.base.EventBridge
import app.event.Event

/**
 * 事件发送器实现
 * 实现 BaseApp 的 EventBridge 接口
 */
class EventSenderImpl : EventBridge {

    /**
     * isSync is ignored, and every event is sent through trackWithoutPage, so no page context is
     * attached.
     */
    override fun sendEvent(event: String, params: Map<String, Any?>, isSync: Boolean) {
        // 过滤掉 null 值
        val nonNullParams = params.filterValues { it != null }.mapValues { it.value as Any }.toMutableMap()
        // 创建 Event 实例并发送
        Event(event, nonNullParams).trackWithoutPage()
    }

    /**
     * Errors reported through this bridge are dropped.
     */
    override fun reportError(e: Throwable, extra: Map<String, Any?>?) {

    }
}
