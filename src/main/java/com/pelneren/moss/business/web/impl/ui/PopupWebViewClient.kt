/*
 * Hands every link the WebView would load to ResourceUtils.openUrl; returning true keeps the
 * WebView from loading it.
 */
package com.pelneren.moss.business.web.impl.ui

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pelneren.moss.common.util.ResourceUtils

/**
 * window.open 弹出的 WebView 不显示在页面上：它要加载的地址交给外部浏览器打开。
 */
class PopupWebViewClient(private val fragment: WebFragment) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // The view's context stands in when the fragment's is null.
        ResourceUtils.openUrl(fragment.context ?: view.context, request.url.toString())
        return true
    }
}
