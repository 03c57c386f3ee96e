/*
 * Connects the create screen's fragment to its web page. attachFragment registers an image picker,
 * sets up the WebView, installs the page's JS bridges and starts a page-init handshake. That
 * handshake posts a five-second timeout on the main handler and keeps two task lists: one is
 * drained when the page reports init finished through onPageInitFinish, and the other is drained
 * if the timeout fires first. The remaining overrides send native events (focus, blur, panel shown
 * or hidden, camera, settings, reference image, prompt clear) to the page by name through the view
 * model's jsBridge on the main dispatcher, and ignore any reply. attachFragment must come before
 * the other calls, because the container and the lateinit webMonitor are set there.
 */
package app.creator.web

import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.business.creator.impl.create.ui.VideoCreateFragment
import com.pelneren.moss.common.util.ResourceUtils
import app.creator.CreatorViewModel
import app.creator.jsb.CreateFinishBridge
import app.creator.jsb.CreatePageInitFinishBridge
import app.creator.jsb.DeleteDraftBridge
import app.creator.jsb.GetCreateInitParamBridge
import app.creator.jsb.HideCreatePanelBridge
import app.creator.jsb.ReferImageJsModule
import app.creator.jsb.SaveDraftBridge
import app.creator.jsb.ShowCreatePanelBridge
import app.creator2.CreatorWebMonitor
import app.create.CreateType
import app.create.Image
import app.create.SettingOption
import app.executor2.AppDispatchers
import app.log.CreatorProvider
import app.log.Logger
import monitor.MonitorEvent
import app.paging.LoadingState
import app.paging.TextState as ProcessDetails
import app.util.mainHandler
import app.util.runOnPause
import app.util.setValueSafe
import creator.motion.MotionOptionSession
import creator.motion.WebContextContract
import creator.panel.bean.OnCameraChangedResp
import creator.panel.bean.OnCreatePanelDidShowResp
import creator.panel.bean.OnReferImageChangedResp
import jsbridge.BridgeCallback
import jsbridge.IBridgeManager
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

/**
 * JS container delegate for create page.
 */
class CreatePageWebContextDelegate : WebContextContract {
    companion object {
        const val TAG = "CreatePageWebContextDelegate"
        /**
         * beginPageInit treats a page that has not reported init within five seconds as timed out.
         */
        private const val TIMEOUT_MS = 5_000L
    }

    override var monitorListener: MotionOptionSession? = null
    override lateinit var webView: WebView
    /**
     * Returns the fragment stored by attachFragment. It is null before that call, so every bridge
     * call made earlier is skipped.
     */
    private val container: VideoCreateFragment?
        get() = weakContainer

    /**
     * Derived from the container on each read, so it follows whatever view model the fragment
     * exposes at that moment.
     */
    private val viewModel: CreatorViewModel?
        get() = container?.viewModel
    private var fileChooserLauncher: ActivityResultLauncher<String>? = null
    /**
     * Holds the pending WebView file-chooser callback from onShowFileChooser until onFileChosen
     * answers it and clears it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Set by onPageInitFinish; after that, runAfterPageInit runs tasks at once instead of queueing
     * them.
     */
    private var pageInitFinish = false
    /**
     * Set by timeoutRunnable; after that, runBeforeTimeout runs tasks at once instead of queueing
     * them.
     */
    private var pageInitTimeout = false
    private var weakContainer: VideoCreateFragment? = null
    private lateinit var webMonitor: CreatorWebMonitor
    /**
     * beginPageInit posts this and onPageInitFinish removes it, so it only runs if the page has
     * not reported init within TIMEOUT_MS. It reads beforeTimeoutTasks only when it runs, after
     * that later field has been initialised.
     */
    private val timeoutRunnable = Runnable {
        pageInitTimeout = true
        beforeTimeoutTasks.forEach { it.run() }
    }
    /**
     * Copy-on-write lists let each queued wrapper remove itself while its list is being iterated,
     * because iteration walks a snapshot.
     */
    private val beforeTimeoutTasks = CopyOnWriteArrayList<Runnable>()
    private val afterInitFinishTasks = CopyOnWriteArrayList<Runnable>()

    /**
     * The order matters. setupWebView creates webMonitor, which the queued init and timeout tasks
     * use. jsBridge must also be set before beginPageInit reads it, or no init tasks are queued.
     */
    override fun attachFragment(container: VideoCreateFragment) {
        Logger.logInfo(CreatorProvider.INSTANCE, TAG) { "registerCreateWebContext" }
        weakContainer = container
        // The picker's result, including null on cancel, goes to onFileChosen, which answers the
        // WebView callback stored by onShowFileChooser.
        fileChooserLauncher = container.registerForActivityResult(
            ActivityResultContracts.GetContent(),
        ) { imageUri: Uri? ->
            onFileChosen(imageUri)
        }
        setupWebView(container)
        // The page's bridges live on the web container's bridge manager.
        container.viewModel.jsBridge = container.webContainer.settings
        container.viewModel.addJsbList(
            listOf(
                GetCreateInitParamBridge(container.viewModel),
                HideCreatePanelBridge(container),
                ShowCreatePanelBridge(container),
                DeleteDraftBridge(),
                SaveDraftBridge(container.viewModel),
                ReferImageJsModule(container, this),
                CreateFinishBridge(container.viewModel, container),
                CreatePageInitFinishBridge(container),
            ),
        )
        beginPageInit(container)
        container.webContainer.bindPresenter(container.viewModel.webPageParam)
    }

    /**
     * Shows a loading text, starts the timeout, then queues both outcomes. Example: the timeout is
     * posted at t=0 for 5000 ms. If the page calls onPageInitFinish at 1200 ms, startPageInit runs
     * and the timeout task is dropped. If the page stays silent, onInitFinishTimeout runs at 5000
     * ms, while startPageInit stays queued until the page does report.
     */
    private fun beginPageInit(container: VideoCreateFragment) {
        container.viewModel.processState.setValueSafe(
            LoadingState(
                content = ResourceUtils.getString(R.string.common_loading_wait),
                showText = true,
            ),
        )
        mainHandler.postDelayed(
            timeoutRunnable,
            TIMEOUT_MS,
        )
        // With no bridge, nothing is queued, but the posted timeout still sets pageInitTimeout
        // when it fires.
        val bridge = container.viewModel.jsBridge ?: return
        runAfterPageInit {
            this.startPageInit(container)
        }
        runBeforeTimeout {
            this.onInitFinishTimeout(container)
        }
        // Registered through runOnPause so the page is told through onWebViewHidden when the
        // fragment pauses.
        container.runOnPause {
            this.notifyWebViewHidden(bridge)
        }
    }

    /**
     * Clears the loading text by setting an empty ProcessDetails and reports the finished init to
     * webMonitor. It then sends the reference image to the page once processReferImage supplies
     * one.
     */
    private fun startPageInit(container: VideoCreateFragment) {
        Logger.logInfo(CreatorProvider.INSTANCE, TAG) { "create page doWhenInitFinish" }
        container.viewModel.processState.setValueSafe(ProcessDetails())
        webMonitor.reportInitFinished()
        container.viewModel.processReferImage(container) {
            this.onReferImageReady(it)
        }
    }

    /**
     * Clears the loading text the same way and reports the timeout. startPageInit can still run
     * later if the page finishes init after this.
     */
    private fun onInitFinishTimeout(container: VideoCreateFragment) {
        container.viewModel.processState.setValueSafe(ProcessDetails())
        webMonitor.reportInitTimeout()
        Logger.logInfo(CreatorProvider.INSTANCE, TAG) { "doWhenInitFinishTimeout" }
    }

    /**
     * A null image is dropped, so nothing is sent to the page.
     */
    private fun onReferImageReady(it: Image?) {
        it ?: return
        Logger.logInfo(CreatorProvider.INSTANCE, TAG) { "processReferImage subject:$it" }
        onReferImageChanged(it)
    }

    /**
     * The result handler is empty, so the page's answer is ignored.
     */
    private fun notifyWebViewHidden(bridge: IBridgeManager) {
        bridge.callJsWithCallBack(
            "onWebViewHidden",
            null,
            object : BridgeCallback<Any> {
                override val resultClass: KClass<Any> = Any::class
                override var timeoutTask: Runnable? = null

                override fun onResult(data: Any?) {
                }
            },
        )
    }

    /**
     * The WebView expects its callback to be answered. A cancelled pick reports null, so the page
     * sees the cancel. The callback is then dropped so the same one is never answered twice.
     */
    private fun onFileChosen(imageUri: Uri?) {
        filePathCallback?.onReceiveValue(
            imageUri?.let { arrayOf(it) },
        )
        filePathCallback = null
    }

    /**
     * Must run before beginPageInit's queued tasks fire, since they use the lateinit webMonitor
     * assigned here. The WebView comes from the web container and is also stored on the fragment.
     */
    private fun setupWebView(container: VideoCreateFragment) {
        webMonitor = container.viewModel.createBridgeView(container)
        container.webContainer.setDelegate(webMonitor)
        val mmWebView = container.webContainer.webView
        container.webView = mmWebView
        mmWebView.webChromeClient = object : WebChromeClient() {
            // Page console output goes to the app log. Returning true marks the message as handled
            // by the client.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                Logger.logInfo(CreatorProvider.INSTANCE, TAG) {
                    "onConsoleMessage message:${consoleMessage?.message()} sourceId:${consoleMessage?.sourceId() ?: ""} lineNumber:${consoleMessage?.lineNumber()}"
                }
                return true
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?,
            ): Boolean {
                // Returning false tells the WebView that no callback will be answered, so no
                // picker opens.
                filePathCallback ?: return false
                this@CreatePageWebContextDelegate.filePathCallback = filePathCallback
                // Only images are offered, whatever accept types the page asked for in
                // fileChooserParams.
                fileChooserLauncher?.launch("image/*")
                Logger.logInfo(CreatorProvider.INSTANCE, TAG) { "onShowFileChooser" }
                return true
            }
        }

        mmWebView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                Logger.logInfo(CreatorProvider.INSTANCE, TAG) {
                    "onReceivedError request:${request?.url} description:${error?.description} code:${error?.errorCode}}"
                }
                // Logs only; calling super keeps the default error handling.
                super.onReceivedError(view, request, error)
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?,
            ) {
                Logger.logInfo(CreatorProvider.INSTANCE, TAG) {
                    "onReceivedSslError error:${error?.url}}"
                }
                // Calling super keeps WebViewClient's default SSL handling, which cancels the
                // load.
                super.onReceivedSslError(view, handler, error)
            }

            // WebView calls this off the main thread. A null result lets the WebView load the
            // request itself.
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?,
            ): WebResourceResponse? {
                request ?: return null
                return mmWebView.interceptRequest(request)
            }
        }

        // Zoom buttons and the overscroll effect are turned off, and the background is set from a
        // resource colour.
        mmWebView.settings.displayZoomControls = false
        mmWebView.setBackgroundColor(ResourceUtils.getColor(container, R.color.create_web_background))
        mmWebView.overScrollMode = View.OVER_SCROLL_NEVER
        // If the fragment has no binding, the container view is never added to the layout.
        container.binding?.scrollView?.addView(
            container.webContainer.containerView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
    }

    /**
     * This method and the event senders below it do nothing before attachFragment, because there
     * is no view model yet. Each one reads jsBridge inside the coroutine, skips silently if it is
     * null, and ignores the page's reply.
     */
    override fun requestFocus() {
        Logger.logInfo(CreatorProvider.INSTANCE, TAG) { "requestFocus" }
        viewModel?.let {
            it.viewModelScope.launch(AppDispatchers.fastMain) {
                val bridge = it.jsBridge ?: return@launch
                bridge.callJsWithCallBack("requestFocus", null, object : BridgeCallback<JsonObject> {
                    override val resultClass: KClass<JsonObject> = JsonObject::class
                    override var timeoutTask: Runnable? = null

                    override fun onResult(data: JsonObject?) {
                    }
                })
            }
        }
    }

    /**
     * startPageInit also calls this once the reference image is processed. The image is wrapped in
     * OnReferImageChangedResp before it is sent.
     */
    override fun onReferImageChanged(newImage: Image) {
        Logger.logInfo(CreatorProvider.INSTANCE, TAG) { "onReferImageChanged newImage:$newImage" }
        viewModel?.let {
            val resp = OnReferImageChangedResp(
                image = newImage,
            )
            it.viewModelScope.launch(AppDispatchers.fastMain) {
                val bridge = it.jsBridge ?: return@launch
                bridge.callJsWithCallBack("onReferImageChanged", resp, object : BridgeCallback<Image> {
                    override val resultClass: KClass<Image> = Image::class
                    override var timeoutTask: Runnable? = null

                    override fun onResult(data: Image?) {
                    }
                })
            }
        }
    }

    /**
     * Queues func until the timeout fires, or runs it at once if the timeout has already fired.
     * Each wrapper removes itself after running, and onPageInitFinish clears whatever is still
     * queued, so a task left waiting when init finishes is dropped.
     */
    override fun runBeforeTimeout(func: () -> Unit) {
        if (pageInitTimeout) {
            func()
        } else {
            beforeTimeoutTasks.add(
                object : Runnable {
                    override fun run() {
                        func()
                        beforeTimeoutTasks.remove(this)
                    }
                },
            )
        }
    }

    /**
     * Runs in the fragment's lifecycle scope on the main dispatcher. The flag is set before the
     * queued tasks run, so any runAfterPageInit call those tasks make runs immediately. Removing
     * timeoutRunnable and clearing beforeTimeoutTasks keeps onInitFinishTimeout from running once
     * init has finished.
     */
    override fun onPageInitFinish(createType: CreateType?) {
        val container = container ?: return
        container.lifecycleScope.launch(AppDispatchers.fastMain) {
            if (createType != null) {
                // A null createType leaves the view model's current mode unchanged.
                viewModel?.createMode = createType
            }
            pageInitFinish = true
            viewModel?.let { viewModel ->
                viewModel.getTemplateInfo()?.runOncePerPhase(MonitorEvent.PAGE_INIT_FINISH) {
                    reportPhaseSuccess(MonitorEvent.PAGE_INIT_FINISH, viewModel.createMode)
                }
            }
            // onEach is used here only for its side effect. Each wrapper removes itself as it
            // runs, which the copy-on-write list allows.
            afterInitFinishTasks.onEach { it.run() }
            mainHandler.removeCallbacks(timeoutRunnable)
            beforeTimeoutTasks.clear()
        }
    }

    override fun onCreatePanelDidHide() {
        Logger.logInfo(CreatorProvider.INSTANCE, TAG) { "onCreatePanelDidHide" }
        viewModel?.let {
            it.viewModelScope.launch(AppDispatchers.fastMain) {
                val bridge = it.jsBridge ?: return@launch
                bridge.callJsWithCallBack("onCreatePanelDidHide", null, object : BridgeCallback<JsonObject> {
                    override val resultClass: KClass<JsonObject> = JsonObject::class
                    override var timeoutTask: Runnable? = null

                    override fun onResult(data: JsonObject?) {
                    }
                })
            }
        }
    }

    /**
     * The panel data is sent to the page unchanged.
     */
    override fun onCreatePanelDidShow(data: OnCreatePanelDidShowResp) {
        Logger.logInfo(CreatorProvider.INSTANCE, TAG) { "onCreatePanelDidShow data:$data" }
        viewModel?.let {
            it.viewModelScope.launch(AppDispatchers.fastMain) {
                val bridge = it.jsBridge ?: return@launch
                bridge.callJsWithCallBack("onCreatePanelDidShow", data, object : BridgeCallback<OnCreatePanelDidShowResp> {
                    override val resultClass: KClass<OnCreatePanelDidShowResp> = OnCreatePanelDidShowResp::class
                    override var timeoutTask: Runnable? = null

                    override fun onResult(data: OnCreatePanelDidShowResp?) {
                    }
                })
            }
        }
    }

    /**
     * Unlike most senders here, this one does not log.
     */
    override fun onSettingChanged(data: SettingOption) {
        viewModel?.let {
            it.viewModelScope.launch(AppDispatchers.fastMain) {
                val bridge = it.jsBridge ?: return@launch
                bridge.callJsWithCallBack("onSettingChanged", data, object : BridgeCallback<JsonObject> {
                    override val resultClass: KClass<JsonObject> = JsonObject::class
                    override var timeoutTask: Runnable? = null

                    override fun onResult(data: JsonObject?) {
                    }
                })
            }
        }
    }

    /**
     * The camera data is sent to the page unchanged.
     */
    override fun onCameraChanged(data: OnCameraChangedResp) {
        Logger.logInfo(CreatorProvider.INSTANCE, TAG) { "onCameraChanged data:$data" }
        viewModel?.let {
            it.viewModelScope.launch(AppDispatchers.fastMain) {
                val bridge = it.jsBridge ?: return@launch
                bridge.callJsWithCallBack("onCameraChanged", data, object : BridgeCallback<OnCameraChangedResp> {
                    override val resultClass: KClass<OnCameraChangedResp> = OnCameraChangedResp::class
                    override var timeoutTask: Runnable? = null

                    override fun onResult(data: OnCameraChangedResp?) {
                    }
                })
            }
        }
    }

    /**
     * Sends no payload; the page is only told that the prompt was cleared.
     */
    override fun onPromptClear() {
        viewModel?.let {
            it.viewModelScope.launch(AppDispatchers.fastMain) {
                val bridge = it.jsBridge ?: return@launch
                bridge.callJsWithCallBack("onPromptClear", null, object : BridgeCallback<JsonObject> {
                    override val resultClass: KClass<JsonObject> = JsonObject::class
                    override var timeoutTask: Runnable? = null

                    override fun onResult(data: JsonObject?) {
                    }
                })
            }
        }
    }

    override fun requestBlur() {
        Logger.logInfo(CreatorProvider.INSTANCE, TAG) { "requestBlur" }
        viewModel?.let {
            it.viewModelScope.launch(AppDispatchers.fastMain) {
                val bridge = it.jsBridge ?: return@launch
                bridge.callJsWithCallBack("requestBlur", null, object : BridgeCallback<JsonObject> {
                    override val resultClass: KClass<JsonObject> = JsonObject::class
                    override var timeoutTask: Runnable? = null

                    override fun onResult(data: JsonObject?) {
                    }
                })
            }
        }
    }

    /**
     * Works like runBeforeTimeout, but for init finish. func is queued until onPageInitFinish
     * drains the list, or run at once after pageInitFinish is set. Nothing clears this list on
     * timeout, so queued tasks wait for a late init finish.
     */
    override fun runAfterPageInit(func: () -> Unit) {
        if (pageInitFinish) {
            func()
        } else {
            afterInitFinishTasks.add(
                object : Runnable {
                    override fun run() {
                        func()
                        afterInitFinishTasks.remove(this)
                    }
                },
            )
        }
    }
}
