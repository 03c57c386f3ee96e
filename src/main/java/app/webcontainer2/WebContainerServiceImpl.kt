/*
 * Implements WebContainerService by building MMWebContainer and MMWebView directly. Calls for
 * fragments, bridges and business pages are handed to the interface defaults. Because those
 * defaults are used unchanged, newFragment returns a plain Fragment and createWebBridge returns a
 * host with null fields.
 */
package app.webcontainer2

import android.content.Context
import androidx.fragment.app.Fragment
import app.sequence.Binding
import app.webcontainer.MMWebContainer
import app.webview.WebContainerConfig
import app.webview.WebViewContainer
import com.mm.uniapp.webview.container.MMWebView
import webpage.WebPageHost

@Binding(WebContainerService::class)
class WebContainerServiceImpl : WebContainerService {
    /**
     * Overrides may not declare default values again, so callers still get the interface's
     * defaults, such as the default config.
     */
    override fun createWebContainer(
        context: Context,
        config: WebContainerConfig,
        listener: (() -> MMWebView)?
    ): WebViewContainer {
        // The optional listener is passed to MMWebContainer as it is, null included.
        return MMWebContainer(context, config, listener)
    }

    override fun createWebView(context: Context): MMWebView {
        return MMWebView(context)
    }

    override fun newFragment(
        title: String,
        bundleName: String,
        assetPath: String,
        bundleVersion: String?,
        toolbarHeight: Int,
        toolbarBgColor: String,
        toolbarTintColor: String,
        statusBarTextType: String,
        bundleMd5: String?,
        bizParams: Map<String, String>
    ): Fragment {
        // Passes every argument unchanged to the interface default, which returns an empty
        // Fragment.
        return super.newFragment(
            title,
            bundleName,
            assetPath,
            bundleVersion,
            toolbarHeight,
            toolbarBgColor,
            toolbarTintColor,
            statusBarTextType,
            bundleMd5,
            bizParams
        )
    }

    override fun createWebBridge(): WebPageHost {
        // Uses the interface default, so each call gets a new host.
        return super.createWebBridge()
    }

    override fun startWebPage(context: Context, url: String, title: String, newTask: Boolean) {

    }

    override fun startBizWebPage(
        context: Context,
        title: String,
        bundleName: String,
        bundleVersion: String?,
        toolbarHeight: Int,
        toolbarBgColor: String,
        toolbarTintColor: String,
        statusBarTextType: String,
        bundleMd5: String?,
        newTask: Boolean,
        bizParams: Map<String, String>
    ) {
        super.startBizWebPage(
            context,
            title,
            bundleName,
            bundleVersion,
            toolbarHeight,
            toolbarBgColor,
            toolbarTintColor,
            statusBarTextType,
            bundleMd5,
            newTask,
            bizParams
        )
    }
}
