package app.metrics

import app.dns.HttpDnsManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Tracks each call's metrics from the moment it enters the chain: tells [requestListener] of the
 * request, and hands the finished metrics with the response or the failure to [retryCallback].
 */
class MetricsInterceptor(
    private val tracker: HttpDnsManager?,
    private val requestListener: ((Request) -> Unit)?,
    private val retryCallback: ((Request, Response?, CallMetrics, Exception?) -> Unit)?
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val call = chain.call()
        val request = chain.request()
        // Tracking starts before the listener is told, so the whole call, including later
        // interceptors, is measured.
        MetricsManager.startTracking(call)
        requestListener?.invoke(request)
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            // On failure the metrics go out with a null response, and the same exception is
            // rethrown.
            MetricsManager.removeTracking(call)?.let { retryCallback?.invoke(request, null, it, e) }
            throw e
        }
        // removeTracking gives null when nothing was tracked for the call; the callback is then
        // skipped.
        MetricsManager.removeTracking(call)?.let { retryCallback?.invoke(request, response, it, null) }
        return response
    }
}
