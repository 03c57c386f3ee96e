/*
 * Holds OkHttp calls in a waiting queue ordered by priority and starts them only while a global
 * limit and a per-host limit on running calls both allow it. enqueue wraps a call and drains the
 * queue. drainQueue admits calls under dispatchLock and passes each to startCall, which raises the
 * counters, records the call by request id and enqueues it with a decorating callback. That
 * callback runs finishRequest, which releases the counters and drains again, so each completion
 * can start the next waiting call.
 */
package app.queue

import java.io.IOException
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import app.request.RequestPriority as CreditCombo
import app.request.getRequestConfig as imageType

class PriorityRequestQueue(
    private val client: OkHttpClient,
    private val maxConcurrent: Int,
    private val maxPerHost: Int
) {
    /**
     * Waiting-queue entry; submitTime breaks ties between entries of equal priority.
     */
    data class PriorityCallWrapper(
        val requestId: String,
        val originalCall: Call,
        val callback: Callback,
        val priority: CreditCombo,
        val submitTime: Long
    )

    // Higher priority first, then earlier submission.
    private val waitingQueue = PriorityBlockingQueue<PriorityCallWrapper>(
        11,
        compareBy<PriorityCallWrapper> { it.priority.ordinal }
            .reversed()
            .thenBy { it.submitTime }
    )

    /**
     * Counts calls that have been started but whose callback has not yet run; compared against
     * maxConcurrent.
     */
    private val runningCount = AtomicInteger(0)
    private val hostCounts = mutableMapOf<String, AtomicInteger>()
    private val hostLock = ReentrantLock()
    private val dispatchLock = ReentrantLock()
    private val runningCalls = mutableMapOf<String, Call>()
    private val runningCallsLock = ReentrantLock()

    fun enqueue(originalCall: Call, callback: Callback, requestId: String) {
        val imageType = originalCall.request().imageType()
        // A null result from imageType(), or a null priority on it, gives the call NORMAL
        // priority.
        val priority = imageType?.priority ?: CreditCombo.NORMAL

        waitingQueue.offer(
            PriorityCallWrapper(
                requestId = requestId,
                originalCall = originalCall,
                callback = callback,
                priority = priority,
                submitTime = System.currentTimeMillis()
            )
        )

        drainQueue()
    }

    private fun drainQueue() {
        dispatchLock.withLock {
            // When the head entry's host is full, that entry is put back and the loop stops, so
            // entries behind it wait for the next drain even if their hosts have room.
            while (hasGlobalCapacity() && waitingQueue.isNotEmpty()) {
                // A cancel between isNotEmpty and poll can empty the queue, hence the null check.
                val wrapper = waitingQueue.poll() ?: break
                val host = wrapper.originalCall.request().url.host

                if (!hostHasCapacity(host)) {
                    waitingQueue.offer(wrapper)
                    break
                }

                startCall(wrapper)
            }
        }
    }

    private fun hasGlobalCapacity(): Boolean {
        return runningCount.get() < maxConcurrent
    }

    private fun hostHasCapacity(host: String): Boolean {
        return hostLock.withLock {
            // An unseen host gets a zero counter, so its first request passes whenever maxPerHost
            // is above zero.
            hostCounts.getOrPut(host) { AtomicInteger(0) }.get() < maxPerHost
        }
    }

    private fun startCall(wrapper: PriorityCallWrapper) {
        val host = wrapper.originalCall.request().url.host
        // Counters rise before the call is enqueued, so a later drain already counts this slot as
        // taken.
        runningCount.incrementAndGet()

        hostLock.withLock {
            hostCounts.getOrPut(host) { AtomicInteger(0) }.incrementAndGet()
        }

        runningCallsLock.withLock {
            runningCalls[wrapper.requestId] = wrapper.originalCall
        }

        val originalCallback = wrapper.callback
        // Releases the slot before the caller's callback runs, so work done in that callback is
        // not counted against the limits.
        val decoratedCallback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                finishRequest(host, wrapper.requestId)
                originalCallback.onFailure(call, e)
            }

            override fun onResponse(call: Call, response: Response) {
                finishRequest(host, wrapper.requestId)
                originalCallback.onResponse(call, response)
            }
        }

        wrapper.originalCall.enqueue(decoratedCallback)
    }

    private fun finishRequest(host: String, requestId: String) {
        runningCallsLock.withLock {
            runningCalls.remove(requestId)
        }

        runningCount.decrementAndGet()
        hostLock.withLock {
            hostCounts[host]?.decrementAndGet()
        }
        drainQueue()
    }

    fun cancel(requestId: String): Boolean {
        // True only when a matching entry was still waiting.
        val waitingRemoved = waitingQueue.removeIf { it.requestId == requestId }

        return runningCallsLock.withLock {
            // A cancelled running call still reaches onFailure, whose finishRequest then releases
            // its counters.
            runningCalls[requestId]?.cancel()
            // Reports success when the id was found either waiting or running.
            runningCalls.remove(requestId) != null || waitingRemoved
        }
    }

    fun getQueueStatus(): QueueStatus {
        return QueueStatus(
            waitingCount = waitingQueue.size,
            runningCount = runningCount.get(),
            maxConcurrent = maxConcurrent
        )
    }

    /**
     * Runs synchronously on the client, outside the queue and its limits.
     */
    fun execute(request: Request): Response {
        return client.newCall(request).execute()
    }

    data class QueueStatus(
        val waitingCount: Int,
        val runningCount: Int,
        val maxConcurrent: Int
    )
}
