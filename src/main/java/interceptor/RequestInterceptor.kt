package interceptor

import android.webkit.WebResourceRequest

/**
 * Answers a web page's resource request from local content; null lets the request go to the
 * network.
 */
interface RequestInterceptor {
    /**
     * Called for each resource request of the page. config may be null.
     */
    fun intercept(config: WebLoaderConfig?, request: WebResourceRequest): InterceptResult?
}
