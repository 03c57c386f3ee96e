/*
 * Shows a web page in a fragment, with settings taken from a WebPageParam in the arguments. A
 * WebViewContainer from the first WebContainerService found by ClaymoreServiceLoader holds the
 * WebView, which loads an offline bundle described by webConfig. setupViews adds the container,
 * installs the chrome and page clients and binds the config, and onViewCreated registers the file
 * picker and attaches the container to the WebPageHost delegate. Event bus handlers and a pause
 * hook call named JavaScript functions through the bridge, and login duties go to a LoginCheck.
 */
package com.pelneren.moss.business.web.impl.ui.bizweb

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import app.paging.BaseFragment
import com.pelneren.moss.business.web.impl.R
import com.pelneren.moss.common.ui.activity.BaseActivity
import android.webkit.WebViewClient
import com.pelneren.moss.common.util.animateVisibility
import com.pelneren.moss.common.util.finishHostActivity
import com.pelneren.moss.common.util.getStatusBarHeight
import com.pelneren.moss.common.util.isFragmentActive
import com.pelneren.moss.common.util.requireValue
import moss.webui.BizWebBinding
import app.ui.dialog.BaseDialogFragment
import app.util.intDpToPx
import app.util.pxToDp
import app.extras.getParcelableFromBundle
import interceptor.OfflineConfig
import interceptor.WebLoaderConfig
import jsbridge.BridgeCallback
import jsbridge.IBridgeManager
import kotlin.reflect.KClass
import app.sequence.ClaymoreServiceLoader
import login.FragmentHost
import login.LoginCheck
import network.NetworkManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.webpage.WebPageParam
import app.ui.context.FragmentRequest
import app.subscribe.ToggleFlag
import app.util.jumpToMainFrom
import app.util.orDefault
import app.util.runOnPause
import app.util.setActivityStatusBarColor
import app.util.setDarkStatusBar
import app.util.setLightStatusBar
import app.video.VideoRef
import app.video.VideoSelection
import app.webcontainer2.WebContainerService
import webpage.WebPageHost
import app.webview.WebViewContainer

/**
 * The WebPageHost delegate comes from its own createWebBridge call and is made when each fragment
 * is constructed, while webContainer is made later and lazily because it needs a context.
 */
class BizWebFragment : BaseFragment(), WebPageHost by ClaymoreServiceLoader.loadFirst(WebContainerService::class.java).createWebBridge(), FragmentHost {

    companion object {
        const val SHOW_HOME = "SHOW_HOME"
        const val ACTIVITY_ANIMATION = "ACTIVITY_ANIMATION"
        const val ARGUMENTS_KEY = "ARGUMENTS_KEY"
        const val TITLE_PARAM_KEY = "TITLE_PARAM_KEY"
        const val BUNDLE_NAME_KEY = "BUNDLE_NAME_KEY"
        const val ENTRY_PATH_KEY = "ENTRY_PATH_KEY"
        const val ASSET_PATH_KEY = "ASSET_PATH_KEY"
        const val PAGE_IMMERSIVE = "PAGE_IMMERSIVE"

        // 背景色
        const val NAVBAR_BG_COLOR_KEY = "NAVBAR_BG_COLOR_KEY"

        const val NAVBAR_TINT_COLOR_KEY = "NAVBAR_TINT_COLOR_KEY"

        // light, dark
        const val STATUS_BAR_TEXT_TYPE = "STATUS_BAR_TEXT_TYPE"
        const val SHOW_BACK = "SHOW_BACK"

        /**
         * The bundle is stored as given, and pageParam later reads the WebPageParam parcelable
         * from it.
         */
        fun newInstance(
            param: Bundle?
        ): BizWebFragment = BizWebFragment().apply {
            arguments = param
        }
    }

    /**
     * Read once and cached. If arguments is null, the !! throws inside the requireValue block, and
     * the type still allows null, which setupViews checks before doing anything else.
     */
    val pageParam: WebPageParam? by lazy {
        requireValue {
            arguments?.getParcelableFromBundle<WebPageParam>()!!
        }
    }

    private var fileChooserLauncher: ActivityResultLauncher<String>? = null

    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Each page setting is lazy and falls back when pageParam or its field is null: empty bundle
     * name and entry path, "dark" text, immersive 0, showBack and showHome false, and no nav
     * colors.
     */
    val bundleName by lazy {
         pageParam?.bundleNameValue ?: ""
    }

    val entryPath by lazy {
        pageParam?.entryPathValue ?: ""
    }

    override val title by lazy {
        pageParam?.title ?: ""
    }

    val statusBarTextType by lazy {
        pageParam?.statusBarTextTypeValue ?: "dark"
    }

    val pageImmersive by lazy {
        pageParam?.pageImmersiveValue ?: 0
    }

    val showBack by lazy {
        pageParam?.showBackValue ?: false
    }

    val showHome by lazy {
        pageParam?.showHomeValue ?: false
    }

    val navBgColor by lazy {
        pageParam?.navbarBgColorValue
    }

    val navBgTintColor by lazy {
        pageParam?.navbarTintColorValue
    }

    /**
     * Built on first use with requireContext, so it must first be touched while the fragment is
     * attached. setupViews, onViewCreated and onDestroy all touch it.
     */
    private val webContainer: WebViewContainer by lazy {
        ClaymoreServiceLoader.loadFirst(WebContainerService::class.java).createWebContainer(requireContext())
    }

    /**
     * Each read goes through the lazy container and returns its settings object typed as
     * IBridgeManager.
     */
    val bridge: IBridgeManager
        get() = webContainer.settings

    private val loginCheck = LoginCheck()

    private val webView: WebView
        get() = webContainer.webView

    /**
     * An empty bundleName calls finishHost, but the config is still built and returned. An empty
     * entryPath becomes "index.html", and both url and resourcePrefix use NetworkManager.baseUrl.
     */
    private val webConfig: WebLoaderConfig by lazy {
        if (bundleName.isEmpty()) {
            finishHost()
        }
        val offlineConfig = OfflineConfig(
            bundleName = bundleName,
            entryPath = if (entryPath.isNotEmpty()) entryPath else "index.html",
            url = NetworkManager.baseUrl,
            resourcePrefix = NetworkManager.baseUrl
        )
        // The let gives the status bar height in px, or null when there is no context, in which
        // case orDefault is given intDpToPx(44). The result is converted back to dp for the query
        // string.
        val navbarHeight = this.context?.let { getStatusBarHeight(it) }
            .orDefault(intDpToPx(44))
        val queryParameter = mutableMapOf(
            "statusBarHeight" to navbarHeight.pxToDp().toString()
        )

        // bizParams are copied after statusBarHeight, so a biz param with that key replaces the
        // measured value.
        pageParam?.bizParamsValue?.forEach {
            queryParameter[it.key] = it.value
        }

        WebLoaderConfig(
            offlineConfig = offlineConfig,
            extraQueryParameter = queryParameter
        )
    }

    override val eventBusEnabled: Boolean
        get() = true

    override val windowBindingEnabled: Boolean
        get() = true

    /**
     * Consumes one back step: with history the WebView goes back and true is returned, and with
     * none it returns false so the caller decides, as goBack does by closing the host.
     */
    override fun isReady(): Boolean {
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }

    override val layoutRes: Int = R.layout.biz_web

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        super.setupViews(view, savedInstanceState)

        // Without params the host activity is finished and nothing else in this method runs.
        if (pageParam == null) {
            finishWithoutParam()
            return
        }

        // Only the exact value "dark" calls setLightStatusBar, and any other value, "light"
        // included, calls setDarkStatusBar.
        if (statusBarTextType == "dark") {
            activity?.setLightStatusBar()
        } else {
            activity?.setDarkStatusBar()
        }

        // If binding or frameContainer is null, the container view is not added and neither
        // clients nor config are bound.
        binding?.frameContainer?.let { container ->

            // init webview
            container.addView(webContainer.containerView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))

            // Same object as the webView property, read straight from the container.
            val webView = webContainer.webView

            // 配置 WebChromeClient, 用于支持 input type="file"
            webView.webChromeClient = (
                object : WebChromeClient() {
                    override fun onShowFileChooser(
                        webView: WebView?,
                        filePathCallback: ValueCallback<Array<Uri>>?,
                        fileChooserParams: FileChooserParams?
                    ): Boolean {
                        if (filePathCallback == null) {
                            return false
                        }
                        // 保存回调函数
                        fileChooserCallback = filePathCallback

                        // 启动文件选择器，这里以选择图片为例
                        fileChooserLauncher?.launch("image/*")
                        return true
                    }
                }
            )

            // Setting this client replaces any client the container set, and onPageFinished only
            // calls super.
            webView.webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                }
            }

            webView.settings.displayZoomControls = false

            // This is the first read of webConfig, so its empty-bundle check runs here.
            webContainer.bindPresenter(webConfig)
        }

        val bridgeManager = webContainer.settings
        // activity 切到后台执行
        runOnPause {
            bridgeManager.callJsWithCallBack(
                "onWebViewHidden",
                null,
                object : BridgeCallback<Any> {
                    override val resultClass: KClass<Any> = Any::class

                    override var timeoutTask: Runnable? = null

                    override fun onResult(data: Any?) {
                    }
                }
            )
        }
        // fragment 显示/隐藏时调整页面容器
        addHiddenChangeListener { hidden -> if (!hidden) {
            binding?.frameContainer?.animateVisibility(viewModel.bottomBarHeight)
        } }
        addHiddenChangeListener { hidden -> if (hidden) {
            binding?.frameContainer?.animateVisibility(0)
        } }
    }

    /**
     * The binding gets this fragment as its view model, so the layout reads the getters further
     * down.
     */
    override fun bindView(view: View): ViewBinding = BizWebBinding.bind(view).apply {
        setViewModel(this@BizWebFragment)
    }

    override fun requireLogin(
        fragmentRequest: FragmentRequest?,
        loginSource: String?,
        action: (Boolean) -> Unit
    ) {
        // The login request, its source and the result action are handed to loginCheck unchanged.
        loginCheck.requireLogin(fragmentRequest, loginSource, action)
    }

    override val hostContext: Context
        get() = loginCheck.hostContext

    /**
     * Each attach override brings loginCheck into scope with `with`, then calls its extension of
     * the same name on the same receiver.
     */
    override fun BaseFragment.attachToFragment() {
        with(loginCheck) { this@attachToFragment.attachToFragment() }
    }

    override fun BaseActivity.attachToActivity() {
        with(loginCheck) { this@attachToActivity.attachToActivity() }
    }

    override fun BaseDialogFragment.attachToPage() {
        with(loginCheck) { this@attachToPage.attachToPage() }
    }

    override fun onDestroy() {
        // The container is closed before the base fragment's own destroy work runs.
        webContainer.close()
        super.onDestroy()
    }

    fun jumpToMain() {
        jumpToMainFrom(context, "bizWeb")
    }

    /**
     * Both finish methods close the host activity. finishWithoutParam serves the missing-params
     * path, and finishHost serves an empty bundle name and goBack.
     */
    fun finishHost() {
        finishHostActivity()
    }

    fun finishWithoutParam() {
        finishHostActivity()
    }

    // The page's settings and actions under the names its binding (moss.webui.BizWebBindingImpl) uses.
    fun isActive(): Boolean = showBack

    fun getState(): Int = pageImmersive

    /**
     * getTintColor returns the background color and getContentColor the tint color, and either is
     * null when the params set none.
     */
    fun getTintColor(): Int? = navBgColor

    fun getContentColor(): Int? = navBgTintColor

    fun reload() = webView.reload()

    /** Back in the page's history, else closes the page. */
    fun goBack() {
        if (!isReady()) finishHost()
    }

    /**
     * Runs on the main thread and only while the fragment is active. The event's content is not
     * used: any ToggleFlag makes the page call "refreshUserPayInfo" and its result is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUserSubInfoEvent(event: ToggleFlag) {
        if (this.isFragmentActive()) {
            bridge.callJsWithCallBack(
                "refreshUserPayInfo",
                null,
                object : BridgeCallback<Any> {
                    override val resultClass: KClass<Any> = Any::class

                    override var timeoutTask: Runnable? = null

                    override fun onResult(data: Any?) {
                    }
                }
            )
        }
    }

    /**
     * A VideoRef event while active makes the page call "refreshMyAssets". The event data is not
     * passed on, and the result is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoDeleteEvent(event: VideoRef) {
        if (this.isFragmentActive()) {
            bridge.callJsWithCallBack(
                "refreshMyAssets",
                null,
                object : BridgeCallback<Any> {
                    override val resultClass: KClass<Any> = Any::class

                    override var timeoutTask: Runnable? = null

                    override fun onResult(data: Any?) {
                    }
                }
            )
        }
    }

    /**
     * A VideoSelection event triggers the same "refreshMyAssets" call as VideoRef, again only
     * while the fragment is active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoFavoriteEvent(event: VideoSelection) {
        if (this.isFragmentActive()) {
            bridge.callJsWithCallBack(
                "refreshMyAssets",
                null,
                object : BridgeCallback<Any> {
                    override val resultClass: KClass<Any> = Any::class

                    override var timeoutTask: Runnable? = null

                    override fun onResult(data: Any?) {
                    }
                }
            )
        }
    }

    /**
     * Null when the base binding is missing or is of another binding type.
     */
    override val binding: BizWebBinding?
        get() = super.binding as? BizWebBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The launcher is registered here, before super.onViewCreated, so it exists before the
        // page can ask for a file. Until then onShowFileChooser's launch call is skipped. A
        // cancelled pick returns a null uri, which is passed on as null so the page sees the
        // cancel. The callback is then cleared so the next chooser starts
        // fresh.
        fileChooserLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            fileChooserCallback?.onReceiveValue(uri?.let { arrayOf(it) })
            fileChooserCallback = null
        }

        // Only a color set in the params is applied, to the activity's status bar as a fullscreen
        // page, and that happens before the base view setup runs.
        navBgColor?.let { bgColor ->
            activity?.setActivityStatusBarColor(
                isFullscreenPage = true,
                color = bgColor)
        }
        // Resolves to the override above with this fragment as receiver, so loginCheck is attached
        // before super.onViewCreated.
        attachToFragment()
        super.onViewCreated(view, savedInstanceState)
        // Hands the same container that setupViews filled to the WebPageHost delegate, after the
        // base view setup is done.
        attachWebContainer(webContainer)
    }
}
