package app.network.client

import app.metrics.CallMetrics
import okhttp3.Request
import okhttp3.Response

/**
 * Configuration for request monitoring.
 *
 * The callbacks set here are handed to the metrics interceptor when the client is built.
 */
class RetryConfig {
    /**
     * An optional callback for requests.
     */
    var requestListener: ((Request) -> Unit)? = null

    /**
     * An optional callback that receives the request, response, call metrics, and any exception.
     */
    var retryCallback: ((Request, Response?, CallMetrics, Exception?) -> Unit)? = null

    /**
     * Rate passed to the event sender when the client is built. Default is 0.001.
     */
    var retryDelay: Double = 1.0e-3

    /**
     * Replaces any callback set earlier.
     */
    fun onEvent(callback: (Request, Response?, CallMetrics, Exception?) -> Unit) {
        retryCallback = callback
    }

    fun onRequest(callback: (Request) -> Unit) {
        requestListener = callback
    }

    /**
     * The value goes to the event sender's sample rate and has nothing to do with retry timing; no
     * range is checked.
     */
    fun sampleRate(value: Double) {
        retryDelay = value
    }
}
