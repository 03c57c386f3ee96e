/*
 * Wraps an MMWebView as a WebViewContainer, with a full-size root layout, a debug badge in debug
 * builds, and a BridgeManager for the app name and user agents. Construction attaches the web view
 * to the bridge and listens for bundles, which are kept for the debug dialog, shown on the badge
 * and passed to the subscriber. bindPresenter loads a config and wires the delegate, and close
 * tears the web view down on the main thread.
 */
package app.webcontainer

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import app.base.AppBundle
import app.base.DebugEventType
import app.base.ServiceLocator
import app.util.runOnMainThread
import app.webview.WebViewContainerFactory as HybridContainer
import app.webview.WebContainerConfig
import app.webview.WebViewContainer
import app.webview.WebViewListener
import com.mm.uniapp.debug.DebugTag
import com.mm.uniapp.webview.container.MMWebView
import interceptor.RequestInterceptor
import interceptor.WebLoaderConfig
import jsbridge.BridgeManager
import ui.debug.DebugDialog
import ui.debug.DebugListAdapter

class MMWebContainer(
    private val context: Context,
    val config: WebContainerConfig,
    private val webViewFactory: (() -> MMWebView)? = null
) : WebViewContainer {
    /**
     * Built by the supplied factory when given, else from the context; created during
     * construction, since init reads it.
     */
    private val lazyWebView: MMWebView by lazy {
        webViewFactory?.invoke() ?: MMWebView(context)
    }
    private val rootLayout: FrameLayout by lazy {
        val root = FrameLayout(context)
        // -1 fills the parent both ways; the badge below uses -2 to wrap its content.
        root.addView(webView, FrameLayout.LayoutParams(-1, -1))
        // Debug badge at the end edge; tapping it opens the debug dialog
        if (ServiceLocator.getSettings().isDebugBuild) {
            val lp = FrameLayout.LayoutParams(-2, -2).apply {
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
            }
            debugTag = DebugTag(root.context).also { tag ->
                val bundle = null as AppBundle?
                tag.updateLabel(bundle, DebugEventType.H5, HybridContainer.DEFAULT.defaultFactory.webViewInfo?.isReady ?: false)
                tag.setOnClickListener {
                    showErrorDialog()
                }
                root.addView(tag, lp)
            }
        }
        root
    }
    private val pageRuntime: BridgeManager by lazy {
        BridgeManager(
            config.appName,
            config.customUserAgent ?: emptySet()
        )
    }

    private var webMonitor: WebViewListener? = null
    private var lastState: AppBundle? = null
    private var debugTag: DebugTag? = null
    private var stateListener: ((AppBundle) -> Unit)? = null

    override fun getWebView(): MMWebView = lazyWebView

    override fun getContainerView(): FrameLayout =
        rootLayout

    override fun getSettings(): BridgeManager =
        pageRuntime

    override fun getDelegate(): WebViewListener? =
        webMonitor

    override fun getPageUrl(): String =
        webView.url ?: ""

    init {
        // Forces the web view and bridge to be created at construction.
        initRuntime()
    }

    override fun setDelegate(listener: WebViewListener?) {
        webMonitor = listener
    }

    override fun bindPresenter(config: WebLoaderConfig) {
        runOnMainThread {
            // The delegate hears of load start before it is handed to the web view, and the ready
            // flag is cleared before pageReady is queued on it.
            webView.loadConfig(config)
            delegate?.webViewLoadStart(webView.url ?: "", null)
            webView.webMonitor = delegate
            settings.queue.setPageReady(false)
            settings.queue.runAfterPageReady {
                delegate?.pageReady(null)
            }
        }
    }

    override fun setNavigator(interceptor: RequestInterceptor) {
        webView.addInterceptor(interceptor)
    }

    override fun subscribe(listener: (AppBundle) -> Unit) {
        // Only one subscriber is kept; a new one replaces the old, and earlier bundles are not
        // replayed.
        stateListener = listener
    }

    override fun close() {
        runOnMainThread {
            webView.loadUrl("about:blank")
            webView.removeAllViews()
            webView.destroy()
        }
    }

    private fun showErrorDialog() {
        runOnMainThread {
            DebugDialog.create(context, DebugDialog.DebugInfo(lastState), listOf(
                DebugListAdapter.DebugItem("loadUrl", webView.url)
            )).show()
        }
    }

    private fun reportDebugState(bundle: AppBundle) {
        // Does nothing unless the root layout was built in a debug build, since only then is
        // debugTag set.
        debugTag?.let { tag ->
            runOnMainThread { tag.updateLabel(bundle, DebugEventType.H5, HybridContainer.DEFAULT.defaultFactory.webViewInfo?.isReady ?: false) }
        }
    }

    private fun initRuntime() {
        settings.attachWebView(webView)
        webView.addBundleListener { bundle ->
            lastState = bundle
            reportDebugState(bundle)
            stateListener?.invoke(bundle)
        }
    }

    companion object {
        const val TAG = "MMWebContainer"
    }
}
