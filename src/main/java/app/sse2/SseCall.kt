/*
 * Wraps either a Retrofit Call or a bare OkHttp Request and opens a server-sent event stream for
 * it through OkHttp's EventSources factory. connect and enqueue resolve the request via
 * getRequest, start the stream with the caller's listener and keep the resulting EventSource so
 * cancel can stop it. Once cancel runs, later connect calls throw IOException; clone gives a
 * fresh, uncanceled instance.
 */
package app.sse2

import app.sse2.EventSourceCall as RefreshView
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import retrofit2.Call
import java.io.IOException

/**
 * RefreshView 实现类
 *
 * 负责建立和管理 SSE 连接
 */
class SseCall private constructor(
    private val client: OkHttpClient,
    private val originalCall: Call<*>?,
    private val request: Request?
) : RefreshView {

    /**
     * 从 Call 创建
     */
    constructor(client: OkHttpClient, originalCall: Call<*>) : this(client, originalCall, null)

    /**
     * 直接从 Request 创建
     */
    constructor(client: OkHttpClient, request: Request) : this(client, null, request)

    @Volatile
    private var canceled = false

    /**
     * Holds only the latest stream; each connect replaces it, so cancel stops just that one.
     */
    private var eventSource: EventSource? = null

    override fun enqueue(listener: EventSourceListener): EventSource {
        return connect(listener)
    }

    override fun connect(listener: EventSourceListener): EventSource {
        throwIfCanceled()

        val eventSourceFactory = EventSources.createFactory(client)
        val newEventSource = eventSourceFactory.newEventSource(
            request = getRequest(),
            listener = listener
        )

        eventSource = newEventSource
        return newEventSource
    }

    override fun isCanceled(): Boolean {
        return canceled
    }

    /**
     * The flag is set before stopping the stream and wrapped call, so any later connect fails.
     */
    override fun cancel() {
        canceled = true
        eventSource?.cancel()
        originalCall?.cancel()
    }

    override fun getRequest(): Request {
        // The wrapped Call's request wins; the bare Request is used only when no Call was given.
        return originalCall?.request() ?: request ?: throw IllegalStateException("No request available")
    }

    override fun clone(): RefreshView {
        return if (originalCall != null) {
            SseCall(client, originalCall.clone())
        } else {
            SseCall(client, getRequest())
        }
    }

    private fun throwIfCanceled() {
        if (canceled) {
            throw IOException("Canceled")
        }
    }
}
