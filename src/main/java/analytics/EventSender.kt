/*
 * Samples analytics events: each send compares Math.random() against the shared, adjustable
 * sampleRate and forwards the event only when the draw is not above it, otherwise logging a debug
 * skip.
 */
package analytics

import network.sdk.Logger2

/**
 * 事件发送器，支持抽样配置
 */
object EventSender {
    // 默认采样率：千分之一 (0.001)
    const val DEFAULT_SAMPLE_RATE = 0.001
    
    // 可动态调整的采样率
    var sampleRate: Double = DEFAULT_SAMPLE_RATE

    /**
     * With the default 0.001, about one call in a thousand is reported; a rate of 1.0 reports
     * every event.
     */
    fun send(event: String, params: Map<String, Any?> = mapOf()) {
        // 生成0~1之间的随机数
        val random = Math.random()
        
        // 如果随机数大于采样率，则不发送事件
        if (random > sampleRate) {
            Logger2.getInstance().debug(
                "PerfEventSender",
                "Event $event skipped due to sampling rate: $sampleRate (random: $random)"
            )
            return
        }
        
        // 发送事件
        Logger2.eventReporter().sendEvent(event, params, true)
    }
}
