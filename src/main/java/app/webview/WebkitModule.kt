/*
 * Singleton WebView module that is both the ModuleApi entry point and a container factory.
 * configure applies the caller's lambda to a single shared WebkitInitConfig and then requires
 * debugService to be set. init only marks the module as initialized. The factory builds
 * MMWebContainer instances, and getWebViewInfo returns the configured debugService.
 */
package app.webview

import android.content.Context
import app.base.ContainerType
import app.base.ModuleApi
import app.webcontainer.MMWebContainer
import com.mm.uniapp.webview.container.MMWebView

/**
 * WebView 模块。
 */
object WebkitModule : ModuleApi<WebkitInitConfig>, WebViewContainerFactory {
    /**
     * Fixed at false, so isDebug always returns false.
     */
    private val DEBUG: Boolean = false

    private var initialized: Boolean = false

    private val CONFIG = WebkitInitConfig()

    fun isDebug(): Boolean = DEBUG

    /**
     * Reads and writes of the flag lock on the object's monitor.
     */
    @Synchronized
    override fun isInitialized(): Boolean = initialized

    @Synchronized
    override fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
    }

    override val type: ContainerType = ContainerType.WEBKIT

    override fun configure(configure: WebkitInitConfig.() -> Unit): WebkitModule {
        // The lambda changes the shared config before the check runs, so its changes stay even
        // when require throws IllegalArgumentException.
        CONFIG.configure()
        require(CONFIG.debugService != null) {
            "WebkitInitConfig.debugService must not be null"
        }
        return this
    }

    /**
     * Does not check that configure ran first.
     */
    override fun init(): Boolean {
        setInitialized(true)
        return true
    }

    override fun createWebContainer(
        context: Context,
        config: WebContainerConfig,
        webViewFactory: (() -> MMWebView)?
    ): WebViewContainer {
        return MMWebContainer(context, config, webViewFactory)
    }

    /**
     * Returns null until configure sets debugService.
     */
    override fun getWebViewInfo(): WebViewInfo? {
        return CONFIG.debugService
    }
}
