/*
 * Defines how callers get web views, web containers, page fragments and bridge hosts, and how they
 * open web pages. createWebView, createWebContainer and startWebPage have no body and must be
 * implemented. The other members have bodies here that an implementation can reuse through super.
 */
package app.webcontainer2

import android.content.Context
import androidx.fragment.app.Fragment
import app.base.AppBundle
import app.webview.WebContainerConfig
import app.webview.WebViewContainer
import com.mm.uniapp.webview.container.MMWebView
import jsbridge.IBridgeManager
import webpage.WebPageHost

interface WebContainerService {

    fun createWebView(context: Context): MMWebView

    /**
     * config defaults to DEFAULTS.defaultConfig(), which builds a new config on each call that
     * leaves it out.
     */
    fun createWebContainer(
        context: Context,
        config: WebContainerConfig = DEFAULTS.defaultConfig(),
        listener: (() -> MMWebView)? = null
    ): WebViewContainer

    /**
     * The default body ignores every argument and returns an empty Fragment.
     */
    fun newFragment(
        title: String,
        bundleName: String,
        assetPath: String,
        bundleVersion: String? = null,
        toolbarHeight: Int,
        toolbarBgColor: String,
        toolbarTintColor: String,
        statusBarTextType: String,
        bundleMd5: String? = null,
        bizParams: Map<String, String> = mapOf()
    ): Fragment {
        return Fragment()
    }

    /**
     * Each call returns a new host whose bridgeManager and webState start as null and can be set
     * by the caller.
     */
    fun createWebBridge(): WebPageHost {
        return object : WebPageHost {
            override var bridgeManager: IBridgeManager? = null
            override var webState: AppBundle? = null
        }
    }

    fun startWebPage(
        context: Context,
        url: String,
        title: String = "",
        newTask: Boolean = false
    )

    fun startBizWebPage(
        context: Context,
        title: String,
        bundleName: String,
        bundleVersion: String?,
        toolbarHeight: Int,
        toolbarBgColor: String = "",
        toolbarTintColor: String = "",
        statusBarTextType: String,
        bundleMd5: String? = null,
        newTask: Boolean = false,
        bizParams: Map<String, String> = mutableMapOf()
    ) {

    }


    /**
     * defaultConfig passes a name and an insertion-ordered set with one entry to
     * WebContainerConfig.
     */
    companion object DEFAULTS {
        fun defaultConfig() = WebContainerConfig(
            "hailuo",
            linkedSetOf(
                "Hailuovideo/1.19.6 Language/en",
            )
        )
    }
}
