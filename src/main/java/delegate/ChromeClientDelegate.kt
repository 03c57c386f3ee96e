/*
 * Wraps an optional WebChromeClient so that error console messages go to a listener, and every
 * other callback goes to that client. Client and monitor start null and are replaced through their
 * setters. Each override calls the client when one is set, and otherwise the WebChromeClient
 * default.
 */
package delegate

import android.net.Uri
import android.os.Message
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.webview.WebViewListener

/**
 * MMWebView 固定使用的 WebChromeClient：控制台错误报给 monitor，其余回调转给业务通过
 * setWebChromeClient 设置的 client。
 */
class ChromeClientDelegate : WebChromeClient() {
    private var client: WebChromeClient? = null
    private var monitor: WebViewListener? = null

    fun setClient(client: WebChromeClient?) {
        this.client = client
    }

    fun setMonitor(monitor: WebViewListener?) {
        this.monitor = monitor
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            // Only ERROR-level messages reach the monitor, and the second consoleError argument is
            // always null here.
            monitor?.consoleError(consoleMessage.message(), null)
        }
        return client?.onConsoleMessage(consoleMessage) ?: super.onConsoleMessage(consoleMessage)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        // The elvis works here because the client call gives Unit, which is non-null. So the base
        // method runs only when no client is set.
        client?.onReceivedTitle(view, title) ?: super.onReceivedTitle(view, title)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        client?.onProgressChanged(view, newProgress) ?: super.onProgressChanged(view, newProgress)
    }

    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        return client?.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            ?: super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        return client?.onShowFileChooser(webView, filePathCallback, fileChooserParams)
            ?: super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
    }
}
