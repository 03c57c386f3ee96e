/*
 * Per-instance container factory that builds MMWebContainer like WebkitModule, but keeps
 * debugService as a public settable property with no check, so getWebViewInfo returns null until
 * it is assigned.
 */
package app.webview

import android.content.Context
import app.webcontainer.MMWebContainer
import com.mm.uniapp.webview.container.MMWebView

/**
 * WebView 容器工厂，创建 MMWebContainer。
 */
class WebkitProvider() : WebViewContainerFactory {

    var debugService: WebViewInfo? = null

    override fun createWebContainer(
        context: Context,
        config: WebContainerConfig,
        webViewFactory: (() -> MMWebView)?
    ): WebViewContainer {
        return MMWebContainer(context, config, webViewFactory)
    }

    override fun getWebViewInfo(): WebViewInfo? {
        return debugService
    }
}
