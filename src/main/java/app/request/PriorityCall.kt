/*
 * Wraps an OkHttp Call so that enqueue, execute and cancel go through a PriorityRequestQueue,
 * while request, timeout and state queries pass straight to the wrapped call.
 */
package app.request

import app.queue.PriorityRequestQueue
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okio.Timeout

/**
 * 优先级 Call 包装类
 * 统一走扩展的优先级队列
 */
class PriorityCall(private val originalCall: Call, private val queue: PriorityRequestQueue) : Call {
    /**
     * The queue keys enqueue and cancel on this id, so it is fixed at construction: the
     * RequestConfig tag's requestId if set, otherwise a generated one.
     */
    private val callId: String =
        originalCall.request().getRequestConfig()?.requestId ?: generateCallId()

    override fun enqueue(responseCallback: Callback) {
        queue.enqueue(originalCall, responseCallback, callId)
    }

    override fun cancel() {
        // 先尝试从队列中取消
        val canceled = queue.cancel(callId)
        // When the queue reports it did not cancel this id, the wrapped call is cancelled directly
        // instead.
        if (!canceled) {
            // 如果不在队列中，直接取消原始调用
            originalCall.cancel()
        }
    }

    override fun request(): Request {
        return originalCall.request()
    }

    override fun isExecuted(): Boolean {
        return originalCall.isExecuted()
    }

    override fun clone(): Call {
        // The clone gets its own id, which matches the original's only when the request carries a
        // requestId.
        return PriorityCall(originalCall.clone(), queue)
    }

    @Throws(IOException::class)
    override fun execute(): Response {
        // Only the request is handed to the queue here, not the wrapped call itself.
        return queue.execute(originalCall.request())
    }

    override fun timeout(): Timeout {
        return originalCall.timeout()
    }

    override fun isCanceled(): Boolean {
        return originalCall.isCanceled()
    }

    private fun generateCallId(): String {
        val request = originalCall.request()
        val url = request.url
        // The host, current milliseconds and this wrapper's identity hash are joined with hyphens.
        return "${url.host}-${System.currentTimeMillis()}-${hashCode()}"
    }
}
