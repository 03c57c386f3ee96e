package app.webview

/**
 * WebView 容器配置
 *
 * @param appName 应用名称
 * @param customUserAgent 自定义 User-Agent
 */
data class WebContainerConfig(
    val appName: String,
    val customUserAgent: Set<String>? = null
)
