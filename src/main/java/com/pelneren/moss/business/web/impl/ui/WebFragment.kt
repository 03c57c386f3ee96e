/*
 * Shows one URL in a WebView with a title bar, an optional more-actions button, popup windows and
 * file picking. The arguments are read lazily, so they must be set before onViewCreated first
 * touches them. onViewCreated registers the picker launcher, configures the WebView, installs both
 * clients and loads the url. The chrome client keeps a reusable popup WebView in webView and holds
 * the page's pending ValueCallback in filePathCallback until the launcher returns. isReady answers
 * a back request with WebView history navigation first.
 */
package com.pelneren.moss.business.web.impl.ui

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.paging.BaseFragment
import com.pelneren.moss.business.web.impl.R
import com.pelneren.moss.common.util.ViewAnimUtils
import com.pelneren.moss.common.util.isFragmentActive
import com.pelneren.moss.common.util.isNotNullOrBlank
import com.pelneren.moss.common.util.isNotNullOrEmpty
import moss.webui.WebBrowserBinding as WebBinding
import app.log.Logger
import network.NetworkManager

/**
 * Web页面容器
 */
class WebFragment : BaseFragment() {
    /**
     * Popup WebView handed to new windows; it is separate from binding.webView, which shows the
     * main page.
     */
    private var webView: WebView? = null
    /**
     * Callback of the file request in progress; set by onShowFileChooser and cleared once the
     * launcher result is delivered.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var fileChooserLauncher: ActivityResultLauncher<String>? = null

    private val url by lazy { requireArguments().getString(URL_PARAM_KEY, "") }
    /**
     * Title passed in by the caller; when it is empty, the page's own title from onReceivedTitle
     * is shown instead.
     */
    private val title2 by lazy { requireArguments().getString(TITLE_PARAM_KEY, "") }
    val showMoreAction by lazy { requireArguments().getBoolean(CAN_SHOW_MORE_ACTION_PARAM_KEY, false) }
    override val layoutRes = R.layout.fragment_web

    /**
     * Returns false after going one page back; only when the WebView has no history does the base
     * class give the answer.
     */
    override fun isReady(): Boolean {
        if (binding?.webView?.canGoBack() == true) {
            binding?.webView?.goBack()
            return false
        } else {
            return super.isReady()
        }
    }

    override val binding: WebBinding?
        get() {
        return super.binding as? WebBinding
    }

    fun finishHost() {
        activity?.finish()
    }

    fun showMoreDialog() {
        WebMoreActionDialogFragment.show(url, childFragmentManager)
    }

    override fun bindView(view: View): WebBinding {
        val vb = WebBinding.bind(view)
        vb.setViewModel(this)
        return vb
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The launcher is registered in onViewCreated, before the STARTED state that
        // registerForActivityResult requires. A cancelled pick gives a null uri, and it is sent as
        // null so the page sees the cancel. The callback is cleared afterwards, because a
        // ValueCallback may take only one value.
        fileChooserLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            Logger.logInfo(TAG) { "choose result :$uri" }
            filePathCallback?.onReceiveValue(uri?.let { arrayOf(it) })
            filePathCallback = null
        }
        // Without a binding the WebView setup is skipped, but the launcher above is still
        // registered.
        val binding = binding ?: return
        binding.webView.settings.apply {
            javaScriptEnabled = true
            builtInZoomControls = false //设置内置的缩放控件
            domStorageEnabled = true    //是否使用内置的DomStorage
            allowFileAccess = true  //设置webview是否可访问文件
            useWideViewPort = true  //是否支持viewport属性,默认值 false  //页面通过meta标签定义viewport属性
            loadWithOverviewMode = true //是否充满父容器
            javaScriptCanOpenWindowsAutomatically = true
            setSupportMultipleWindows(true)
        }
        // This is a static switch, so it applies to every WebView in the process, not only this
        // one.
        WebView.setWebContentsDebuggingEnabled(false)

        binding.webView.webViewClient = WebFragmentClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                Logger.logDebug("webview") { "onCreateWindow" }
                // A popup WebView is created lazily and reused only while it has no history,
                // because a WebView that has navigated cannot be handed to a new window.
                if (webView == null || webView?.copyBackForwardList()?.size != 0) {
                    // Without an attached context no popup can be built, so the window request is
                    // refused.
                    context ?: return false
                    webView = WebView(context!!).apply {
                        webViewClient = PopupWebViewClient(this@WebFragment)
                    }
                    webView?.settings?.apply {
                        javaScriptEnabled = true
                        builtInZoomControls = true //设置内置的缩放控件
                        domStorageEnabled = true    //是否使用内置的DomStorage
                        allowFileAccess = true  //设置webview是否可访问文件
                        useWideViewPort = true  //是否支持viewport属性,默认值 false  //页面通过meta标签定义viewport属性
                        loadWithOverviewMode = true //是否充满父容器
                        javaScriptCanOpenWindowsAutomatically = true
                        setSupportMultipleWindows(true)
                        WebView.setWebContentsDebuggingEnabled(false)
                    }
                }

                // The popup is handed over through the message's WebViewTransport and
                // sendToTarget; returning true reports a created window, and false, when there is
                // no transport, refuses it.
                val transport = resultMsg?.obj as? WebView.WebViewTransport ?: return false
                transport.webView = webView
                resultMsg.sendToTarget()
                return true
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                // The page title is used only when no title was passed in, the new title is not
                // empty and isFragmentActive holds.
                if (title2.isNullOrEmpty() && title.isNotNullOrEmpty() && this@WebFragment.isFragmentActive()) {
                    binding.titleView.text = title
                }
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?,
            ): Boolean {
                val type = fileChooserParams?.acceptTypes?.firstOrNull()
                Logger.logInfo(TAG) { "onShowFileChooser type:$type" }
                // Returning false without a callback tells WebView that no chooser was shown.
                filePathCallback ?: return false

                this@WebFragment.filePathCallback = filePathCallback
                fileChooserLauncher?.launch(if (type.isNotNullOrBlank()) type else "*/*")
                return true
            }
        }
        binding.webView.isScrollContainer = true
        binding.webView.loadUrl(url)

        // The more-actions container is animated visible only when asked for; otherwise it keeps
        // its layout visibility.
        if (showMoreAction) {
            ViewAnimUtils.animateVisible(binding.rightContainer)
        }
        if (title2.isNotNullOrEmpty()) {
            binding.titleView.text = title2
        }
    }

    companion object {
        /**
         * TAG.
         */
        const val TAG = "WebFragment"

        /**
         * 参数 BundleKey
         */
        const val ARGUMENTS_KEY = "ARGUMENTS_KEY"

        /**
         * URL 参数
         */
        const val URL_PARAM_KEY = "URL_PARAM_KEY"

        /**
         * Title 参数
         */
        const val TITLE_PARAM_KEY = "TITLE_PARAM_KEY"

        /**
         * 是否显示更多操作按钮参数
         */
        const val CAN_SHOW_MORE_ACTION_PARAM_KEY = "CAN_SHOW_MORE_ACTION_PARAM_KEY"

        /**
         * WEB 白名单.
         */
        fun isAllowedHost(url: String): Boolean {
            // Compares only the host part, ignoring case, so "Api.Host" and "api.host" match while
            // scheme, port and path are ignored. A missing host on either side, or any exception
            // while parsing, gives false.
            try {
                val host = Uri.parse(url).host ?: return false
                val baseHost = Uri.parse(NetworkManager.getBaseUrl().toString()).host ?: return false
                return host.equals(baseHost, ignoreCase = true)
            } catch (ex: Exception) {
                ex.printStackTrace()
                return false
            }
        }

        /**
         * 创建 Fragment 实例
         */
        fun newInstance(bundle: Bundle?): WebFragment {
            // A null bundle leaves the arguments null, and the lazy fields then throw at first
            // read.
            val fragment = WebFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
