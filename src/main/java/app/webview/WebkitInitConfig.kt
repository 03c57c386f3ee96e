package app.webview

/**
 * WebView 初始化配置。
 */
data class WebkitInitConfig(
    @Suppress("CanBeVal")
    var debugService: WebViewInfo? = null
)
