/*
 * Wraps an optional WebViewClient. Resource requests go first to MMWebView's interceptor, and page
 * start, finish and main-frame errors are reported to a listener. Each callback then passes to the
 * wrapped client, or to the WebViewClient default when none is set. Client and monitor start null
 * and are replaced through their setters.
 */
package delegate

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.webview.WebViewListener
import com.mm.uniapp.webview.container.MMWebView

/**
 * MMWebView 固定使用的 WebViewClient：资源请求先交给 MMWebView 的拦截器（离线包），
 * 页面事件报给 monitor，其余回调转给业务通过 setWebViewClient 设置的 client。
 */
class WebViewClientDelegate : WebViewClient() {
    private var client: WebViewClient? = null
    private var monitor: WebViewListener? = null

    fun setClient(client: WebViewClient?) {
        this.client = client
    }

    fun setMonitor(monitor: WebViewListener?) {
        this.monitor = monitor
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        // If the view is not an MMWebView, or its interceptor returns null, the wrapped client
        // answers. If the client also returns null or is unset, the base method answers.
        return (view as? MMWebView)?.interceptRequest(request)
            ?: client?.shouldInterceptRequest(view, request)
            ?: super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return client?.shouldOverrideUrlLoading(view, request) ?: super.shouldOverrideUrlLoading(view, request)
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        // A null url is reported as an empty string, and the monitor is told before the client
        // runs.
        monitor?.pageStart(url.orEmpty(), null)
        client?.onPageStarted(view, url, favicon) ?: super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        monitor?.webViewLoadFinish(url.orEmpty(), null)
        client?.onPageFinished(view, url) ?: super.onPageFinished(view, url)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Only the main page counts as a load error; failed sub-resources are left to the page.
        if (request.isForMainFrame) {
            monitor?.pageError(request.url.toString(), error.errorCode, error.description?.toString().orEmpty(), null)
        }
        client?.onReceivedError(view, request, error) ?: super.onReceivedError(view, request, error)
    }
}
