/*
 * Provides a WebView whose page loads and resource requests pass through a shared interception
 * layer. Construction applies fixed settings and installs two delegate clients through super.
 * Later calls to setWebViewClient or setWebChromeClient only hand the client to those delegates.
 * Every loadUrl variant and loadConfig ends in loadUrlInternal, which records the active
 * WebLoaderConfig. interceptRequest then passes that config with each request to the
 * WebResourceRequestManager.
 */
package com.mm.uniapp.webview.container

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.AppBundle
import app.base.ServiceLocator
import app.webview.WebViewListener
import interceptor.InterceptResult
import interceptor.RequestInterceptor
import interceptor.WebLoaderConfig
import interceptor.WebResourceRequestManager
import interceptor.resolveLoaderUrl
import delegate.ChromeClientDelegate
import delegate.WebViewClientDelegate
import webview.util.fallbackVersion
import webview.util.parseChromeVersion

@SuppressLint("SetJavaScriptEnabled")
open class MMWebView @JvmOverloads constructor(
       context: Context,
       attrs: AttributeSet? = null,
       defStyleAttr: Int = android.R.attr.webViewStyle,
      ) : WebView(context, attrs, defStyleAttr) {
   companion object {
      const val TAG = "MMWebView"
   }

   /**
    * Forwards the monitor to both delegates, so page callbacks and chrome callbacks report to the
    * same listener.
    */
   public var webMonitor: WebViewListener? = null
      set(value) {
         webViewClientDelegate.setMonitor(value)
         webChromeClientDelegate.setMonitor(value)
         field = value
      }

   var webLoaderConfig: WebLoaderConfig?=null

   /**
    * These lazy holders are declared before the init block, so they already exist when init
    * attaches the delegates.
    */
   private val requestManagerLazy = lazy { WebResourceRequestManager() }
   public val requestManager: WebResourceRequestManager by requestManagerLazy

   private val webViewClientDelegateLazy = lazy { WebViewClientDelegate() }
   private val webViewClientDelegate:WebViewClientDelegate by webViewClientDelegateLazy

   private val webChromeClientDelegateLazy = lazy { ChromeClientDelegate() }
   private val webChromeClientDelegate by webChromeClientDelegateLazy


   init {
      configureSettings()
      attachClients()
   }

   public fun addBundleListener(func: (AppBundle) -> Unit) {
      requestManager.addBundleListener(func)
   }

   /**
    * Uses the config from the latest load, and returns null when the manager gives no result or
    * the result has no response.
    */
   public fun interceptRequest(request: WebResourceRequest): WebResourceResponse? {
      val result: InterceptResult? = requestManager.interceptRequest(webLoaderConfig,request)
      return result?.resp
   }


// ================== 初始化 ==================
   @SuppressLint("SetJavaScriptEnabled")
   fun attachClients() {
      // Calling super skips the overrides below, so the delegates stay the registered clients.
      super.setWebViewClient(webViewClientDelegate)
      super.setWebChromeClient(webChromeClientDelegate)
   }

   fun configureSettings() {
      settings.apply {
         javaScriptEnabled = true
         setBuiltInZoomControls(true)
         domStorageEnabled = true
         allowFileAccess = true
         useWideViewPort = true
         loadWithOverviewMode = true
         javaScriptCanOpenWindowsAutomatically = true
         setSupportMultipleWindows(true)
         setSupportZoom(false)
         builtInZoomControls = false
      }

      // This switch is static, so it affects every WebView in the process.
      WebView.setWebContentsDebuggingEnabled(ServiceLocator.getSettings().isDebugBuild)

      // -------------------------
      // 🌐 本地资源安全设置
      // -------------------------
      settings.allowUniversalAccessFromFileURLs = false

      // If no version can be parsed from the user agent, fallbackVersion keeps its previous value.
      val chromeVersion = parseChromeVersion(settings.userAgentString)
      chromeVersion?.let {
         ServiceLocator.getNetwork().debug(TAG,"chromeVersion:$it")
         fallbackVersion = it
      }
   }


   /**
    * Outside clients are wrapped by the delegate instead of being registered, so the delegate
    * stays in place.
    */
   override fun setWebViewClient(client: WebViewClient) {
      webViewClientDelegate.setClient(client)
   }

   override fun setWebChromeClient(client: WebChromeClient?) {
      webChromeClientDelegate.setClient(client)
   }

   // 2. override 所有 loadUrl 入口，统一走拦截

   override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
      // Plain URLs are wrapped in a WebLoaderConfig so they follow the same path as loadConfig.
      loadUrlInternal(WebLoaderConfig(url),additionalHttpHeaders)
   }

   override fun loadUrl(url: String) {
      loadUrlInternal(WebLoaderConfig(url))
   }

  fun addInterceptor(interceptor: RequestInterceptor) {
      requestManager.addInterceptor(interceptor)
   }

   public fun loadConfig(webLoaderConfig: WebLoaderConfig){
      // Headers are null when the config has no htmlExtraHeader.
      loadUrlInternal(webLoaderConfig,webLoaderConfig.htmlExtraHeader?.toMap())
   }

   // 3. 统一拦截入口（所有路径最终都走这里）

   fun loadUrlInternal(
      webLoaderConfig: WebLoaderConfig,
      additionalHttpHeaders: Map<String, String>? = null,
      ) {
      // The config is stored before super.loadUrl, so interceptRequest sees it for the new page's
      // requests.
      this.webLoaderConfig = webLoaderConfig
      // The loaded URL comes from resolveLoaderUrl, and null headers become an empty map.
      super.loadUrl(webLoaderConfig.resolveLoaderUrl(), additionalHttpHeaders ?: emptyMap())
   }

}
