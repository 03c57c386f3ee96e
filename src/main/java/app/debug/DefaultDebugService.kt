/*
 * Each call returns the same DevServer object, so callers see devUrl changes made after they got
 * it.
 */
package app.debug

import app.base.ServiceLocator
import app.sequence.Binding
import app.webview.WebViewInfo

/**
 * 默认的调试服务：开发服务器地址由 DevServer.devUrl 设置，只有调试包且设置了地址时才可用。
 */
@Binding(DebugService::class)
class DefaultDebugService : DebugService {
    override fun getDebugConfig(): WebViewInfo = DevServer
}

object DevServer : WebViewInfo {
    /**
     * Volatile, so a write on one thread shows in later reads on other threads.
     */
    @Volatile
    var devUrl: String = ""

    override fun getUrl(): String = devUrl

    override fun isReady(): Boolean = ServiceLocator.getSettings().isDebugBuild && devUrl.isNotEmpty()
}
