/*
 * Passes each request through the OkHttp chain unchanged, then reports the response's URL, host,
 * path, method and status code to Watchdog; reporting errors are printed and never fail the call.
 */
package app.netlog

import app.interceptor.PrioritizedInterceptor
import app.watchdog.Watchdog
import okhttp3.Interceptor
import okhttp3.Response

class ResponseLogInterceptor : PrioritizedInterceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        try {
            logResponse(response)
        }catch(e: Exception) {
            e.printStackTrace()
        }
        return response
    }

    fun logResponse(response: Response) {
        // Prefer the request that was actually sent over the network
        val originalOkHttpRequest = response.networkResponse?.request ?: response.request

        val httpUrl = originalOkHttpRequest.url
        val host = httpUrl.host
        val path = httpUrl.encodedPath
        val method = originalOkHttpRequest.method
        val code = response.code

        // Only 200 counts as success, so 204 or any 3xx code is reported as unsuccessful;
        // isNetwork is false when the response was served without the network, such as from cache.
        val isSuccess = code == 200
        val isNetwork = response.networkResponse != null

        val reportData = mapOf<String, Any>(
            "url" to httpUrl.toUrl().toString(),
            "host" to host,
            "path" to path,
            "method" to method,
            "code" to code,
            "isSuccess" to isSuccess,
            "isNetwork" to isNetwork,
        )

        Watchdog.reportNetworkInfo(reportData)
    }
}
