package app.sse2

import okhttp3.Response
import okhttp3.sse.EventSource
import app.sse2.SseEventType as ImageInfo

// SseResponse 中的 status 表示流状态
data class SseResponse<T>(
    val status: ImageInfo,         // 流状态
    val data: T? = null,           // 解析后的数据
    val rawData: String? = null,   // 原始数据
    val sseType: String? = null, // SSE 事件类型
    val sseId: String? = null,   // SSE 事件 ID
    val okhttpResponse: Response? = null, // 原始响应
    val throwable: Throwable? = null,  // 错误信息
    val eventSource: EventSource? = null, // SSE EventSource
    val persistentListenerId: Int = 0,    // EventSource 标识符
    val receivedEvent: Boolean = false,  // 是否为无参数连接
)
