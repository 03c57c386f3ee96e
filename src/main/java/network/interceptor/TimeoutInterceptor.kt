package network.interceptor

import timeout.RequestCallback
import okhttp3.Interceptor
import okhttp3.Response
import priority.PriorityInterceptor
import java.util.concurrent.TimeUnit

/**
 * NetworkModule: TimeoutInterceptor
 * 网络拦截器
 */
class TimeoutInterceptor : PriorityInterceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var chainBuilder = chain
        val callback = chain.request().tag(
            RequestCallback::class.java)
        if (callback != null) {
            if (callback.connectTimeout() >= 0) {
                chainBuilder = chainBuilder.h(callback.connectTimeout(),
                    TimeUnit.MILLISECONDS)
            }
            if (callback.readTimeout() >= 0) {
                chainBuilder = chainBuilder.d(callback.readTimeout(),
                    TimeUnit.MILLISECONDS)
            }
            if (callback.writeTimeout() >= 0) {
                chainBuilder = chainBuilder.b(callback.writeTimeout(),
                    TimeUnit.MILLISECONDS)
            }
        }
        return chainBuilder.proceed(chainBuilder.request())
    }
}
