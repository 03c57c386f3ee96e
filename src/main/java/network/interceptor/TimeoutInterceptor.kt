/*
 * Applies per-request connect, read and write timeouts in milliseconds, taken from a
 * RequestCallback set as the request tag. Each value applies only when it is zero or greater, so a
 * negative value keeps the existing timeout.
 */
package network.interceptor

import network.callback.RequestCallback
import okhttp3.Interceptor
import okhttp3.Response
import app.interceptor.PrioritizedInterceptor
import java.util.concurrent.TimeUnit

/**
 * NetworkModule: TimeoutInterceptor
 * 网络拦截器
 */
class TimeoutInterceptor : PrioritizedInterceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var chainBuilder = chain
        // Without this tag the chain proceeds unchanged.
        val callback = chain.request().tag(
            RequestCallback::class.java)
        if (callback != null) {
            if (callback.connectTimeout() >= 0) {
                chainBuilder = chainBuilder.withConnectTimeout(callback.connectTimeout(),
                    TimeUnit.MILLISECONDS)
            }
            if (callback.readTimeout() >= 0) {
                chainBuilder = chainBuilder.withReadTimeout(callback.readTimeout(),
                    TimeUnit.MILLISECONDS)
            }
            if (callback.writeTimeout() >= 0) {
                chainBuilder = chainBuilder.withWriteTimeout(callback.writeTimeout(),
                    TimeUnit.MILLISECONDS)
            }
        }
        // Proceeds on the last derived chain so every override above takes effect.
        return chainBuilder.proceed(chainBuilder.request())
    }
}
