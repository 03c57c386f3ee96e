package app.sse

import app.sse2.SseEventType
import network.response.BaseResp
import okhttp3.Response
import okhttp3.sse.EventSource

/**
 * One callback of a server-sent-event connection as a flow element: its [eventType], the
 * connection ([source], [sourceHash]) and, for a message, its [id], raw [data], the payload [resp]
 * or the server's status envelope [baseInfo].
 */
data class SseEvent<T>(
    val eventType: SseEventType,
    val sourceHash: Int = 0,
    val source: EventSource? = null,
    val sseOpen: Boolean = false,
    val id: String? = null,
    val data: String? = null,
    val resp: T? = null,
    val baseInfo: BaseResp<*>? = null,
    val throwable: Throwable? = null,
    val response: Response? = null,
)
