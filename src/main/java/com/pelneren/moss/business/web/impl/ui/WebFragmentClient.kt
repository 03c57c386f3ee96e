/*
 * Decides per link: returning false lets the WebView load http and https itself, while returning
 * true after handing the URL to a SchemeHandler keeps it from loading.
 */
package com.pelneren.moss.business.web.impl.ui

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.sequence.ClaymoreServiceLoader
import router.api.SchemeHandler

/**
 * WebFragment 的 WebViewClient：http(s) 页面留在当前 WebView 中加载，其它 scheme 的链接
 * （应用内路由等）交给 SchemeHandler 打开。
 */
class WebFragmentClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url
        if (url.scheme == "http" || url.scheme == "https") {
            return false
        }
        // Uses the first SchemeHandler the loader returns, with the WebView's context.
        ClaymoreServiceLoader.loadFirst(SchemeHandler::class.java).handleScheme(view.context, url.toString())
        return true
    }
}
