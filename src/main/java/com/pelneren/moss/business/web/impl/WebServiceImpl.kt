/*
 * Builds web containers and WebView instances, creates business web fragments from page and
 * toolbar settings, and starts the plain or business web activities. newFragment turns the color
 * strings into color ints, packs them with the page fields into a WebPageParam, and writes that
 * and the business id into one Bundle for BizWebFragment. createWebContainer falls back to
 * createWebView, so a container built without a factory gets a BizWebView. The start methods only
 * forward their arguments.
 */
package com.pelneren.moss.business.web.impl

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.core.graphics.ColorUtils
import com.mm.uniapp.webview.container.MMWebView
import com.pelneren.moss.business.web.impl.ui.WebActivity
import com.pelneren.moss.business.web.impl.ui.bizweb.BizWebActivity
import com.pelneren.moss.business.web.impl.ui.bizweb.BizWebFragment
import com.pelneren.moss.business.web.impl.ui.widget.BizWebView
import app.ui.display.getColorFromRes
import app.extras.putContainerDataToBundle
import web.jsbridge.WebBridgeContext
import app.webpage.WebPageParam
import app.sequence.Service
import app.webcontainer.MMWebContainer
import webpage.WebPageHost
import webpage.putActivityTagToBundle
import app.webcontainer2.WebContainerService
import app.webview.WebContainerConfig
import app.webview.WebViewContainer

/**
 * [WebContainerService] 服务实现类.
 */
@Service(WebContainerService::class)
internal class WebServiceImpl : WebContainerService {
    /**
     * A null factory is replaced by a lambda that calls createWebView with the same context, so
     * each WebView the container asks for is a new BizWebView.
     */
    override fun createWebContainer(
        context: Context,
        config: WebContainerConfig,
        factory: (() -> MMWebView)?,
    ): WebViewContainer {
        return MMWebContainer(context, config, factory ?: { createWebView(context) })
    }

    override fun newFragment(
        title: String,
        bundleName: String,
        assetPath: String,
        alias: String?,
        immersive: Int,
        toolbarBgColor: String,
        toolbarTintColor: String,
        statusBarTextType: String,
        bizId: String?,
        bizParams: Map<String, String>,
    ): Fragment {
        // Color.parseColor throws on text it cannot read, such as "not-a-color", and runCatching
        // turns that into null so the resource default is used; "#3366FF" parses to an opaque blue
        // int.
        val navColor = runCatching { Color.parseColor(toolbarBgColor) }.getOrNull() ?: R.color.web_toolbar_default_color.getColorFromRes()

        // A bad tint color falls back to black or white, whichever contrasts with the background.
        val tintColorValue = runCatching { Color.parseColor(toolbarTintColor) }.getOrNull() ?: if (ColorUtils.calculateLuminance(navColor) > 0.5) Color.BLACK else Color.WHITE
        // With a white background the luminance is 1.0, above 0.5, so an unreadable tint becomes
        // Color.BLACK. alias is stored as entryPath.
        val params = WebPageParam(
            pageImmersive = immersive,
            title = title,
            bundleName = bundleName,
            entryPath = alias,
            navbarBgColor = navColor,
            navbarTintColor = tintColorValue,
            statusBarTextType = statusBarTextType,
            bizParams = bizParams
        )

        // The page parameters and the business id share one Bundle, written through the two
        // extension helpers, and BizWebFragment.newInstance receives that Bundle.
        val bundle = Bundle()
        bundle.putContainerDataToBundle(params)
        bundle.putActivityTagToBundle(bizId)
        return BizWebFragment.newInstance(bundle)
    }

    override fun createWebView(context: Context): MMWebView {
        return BizWebView(context)
    }

    override fun createWebBridge(): WebPageHost {
        return WebBridgeContext()
    }

    /**
     * 打开 Web 页面.
     * @param context 上下文.
     * @param url 页面 Url.
     * @param title 页面标题.
     * @param canShowMoreAction 是否显示更多操作.
     */
    override fun startWebPage(context: Context, url: String, title: String, canShowMoreAction: Boolean) {
        WebActivity.start(context, url, title, canShowMoreAction)
    }


    override fun startBizWebPage(
        context: Context,
        title: String,
        bundleName: String,
        entryPath: String?,
        immersive: Int,
        toolbarBgColor: String,
        toolbarTintColor: String,
        statusBarTextType: String,
        bizId: String?,
        canShowMoreAction: Boolean,
        bizParams: Map<String, String>,
    ) {
        // Every argument goes to BizWebActivity.start unchanged and in the same order; the color
        // strings are not parsed here, unlike in newFragment.
        BizWebActivity.start(context, title, bundleName, entryPath, immersive, toolbarBgColor, toolbarTintColor, statusBarTextType, bizId, canShowMoreAction, bizParams)
    }
}
