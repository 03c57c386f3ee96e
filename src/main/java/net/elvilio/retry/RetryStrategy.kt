package net.elvilio.retry

import websocket.close.SocketCloseReason

/**
 * When and how often a lost websocket connection is tried again.
 */
interface RetryStrategy {
    fun shouldRetry(reason: SocketCloseReason, attempt: Int): Boolean

    /** Milliseconds to wait before [attempt]. */
    fun getDelay(attempt: Int): Long

    /**
     * Both hooks default to doing nothing, so implementations override only what they need.
     */
    fun onSuccess(attempt: Int) {}

    fun onFailure(attempt: Int, error: Exception) {}
}
