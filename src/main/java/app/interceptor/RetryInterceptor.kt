package app.interceptor

import app.network.client.RetryConfig2
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends a request again, up to [RetryConfig2.maxRetries] more times, when it fails with an
 * [IOException]; the last failure is thrown.
 */
class RetryInterceptor(private val config: RetryConfig2) : PrioritizedInterceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var attempt = 0
        while (true) {
            try {
                return chain.proceed(chain.request())
            } catch (e: IOException) {
                // With maxRetries 2 the request is tried three times. A canceled call is not tried
                // again.
                if (attempt >= config.maxRetries || chain.call().isCanceled()) throw e
                attempt++
                if (config.retryIntervalMillis > 0) Thread.sleep(config.retryIntervalMillis)
            }
        }
    }
}
