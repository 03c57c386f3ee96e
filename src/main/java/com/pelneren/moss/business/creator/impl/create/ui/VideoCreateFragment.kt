/*
 * Hosts a web-based creation page in a fragment, building its arguments from the launching Intent
 * and handing web bridge, bottom panel, page info, web context and login handling to delegate
 * objects. The view is inflated once and reused. A cached web container is attached in
 * onViewCreated, then closed and removed from the cache in onDestroy. EventBus events for picked
 * images, image-select requests and equity updates become calls on the web context delegate or the
 * JS bridge. Analytics events are tracked on refresh, on timeout and on quit.
 */
package com.pelneren.moss.business.creator.impl.create.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.paging.LoadFragment
import app.sequence.ClaymoreServiceLoader
import com.pelneren.moss.business.creator.impl.CreatorRes
import com.pelneren.moss.common.util.CommonRes
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.isFragmentActive
import app.viewmodel.viewModels
import com.pelneren.moss.common.util.withHostActivity
import creator.motion.BottomPanelContract
import creator.motion.WebContextContract
import app.create.Extra as CreateExtraParam
import app.create.CreateInitParam
import app.create.CreateType
import app.create.SelectImageParam
import app.creator.binding.ScrollPanelBinding as BaseFeedBinding
import app.creator.web.CreatePageBottomPanelDelegate
import app.creator.web.CreatePageWebContextDelegate
import app.executor2.AppDispatchers
import login.FragmentHost
import login.LoginCheck
import buildinfo.creator.CreateModule
import jsbridge.IBridgeManager
import jsbridge.callJs
import kotlinx.coroutines.launch
import app.log.CreatorProvider
import app.log.Logger
import app.media2.ImageWrapper
import media.ShowImageSelectDialogEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.context.PageState
import app.ui.context.FragmentNavigation
import page.PageInfo
import fragment.ParamsHolder
import monitor.MonitorEvent as TimelineEvent
import app.subscribe.UserEquityUpdatedEvent as UserEquityRefreshedEvent
import timeline.use
import app.event.Event
import util.isLocalUri
import app.creator.CreatorViewModel
import webcache.WebContainerCache
import webcache.containerId
import app.webcontainer2.WebContainerService
import webpage.WebPageHost
import webpage.putActivityTagToBundle
import app.webview.WebViewContainer

/**
 * Each interface is implemented by delegation, and every delegate is built once per fragment
 * instance at construction; the WebPageHost delegate comes from the first WebContainerService the
 * loader finds.
 */
class VideoCreateFragment : LoadFragment(), WebPageHost by ClaymoreServiceLoader.loadFirst(
        WebContainerService::class.java).createWebBridge(),
    BottomPanelContract by CreatePageBottomPanelDelegate(), PageState<PageInfo> by ParamsHolder(),
    WebContextContract by CreatePageWebContextDelegate(), FragmentHost by LoginCheck() {

    companion object {
        const val TAG = "VideoCreateFragment"
        /**
         * Copies both parcelable extras under the same keys they had in the Intent; a missing
         * create param is stored as null, and the view model then falls back to
         * CreateInitParam.createDefault().
         */
        fun newInstance(intent: Intent): VideoCreateFragment {
            return VideoCreateFragment().apply {
                // 视频创作入口入参
                val createParam = intent.getParcelableExtra<CreateInitParam>("_key_create_param")
                val bundle = bundleOf(
                    "_key_create_param" to createParam,
                    // 创作页的额外参数
                    "_key_create_extra_param" to intent.getParcelableExtra<Parcelable>("_key_create_extra_param")
                )
                // Page info is copied only when the Intent carries one.
                FragmentNavigation.readPageInfo<Parcelable>(intent)?.let { FragmentNavigation.putPageInfo(bundle, it) }
                bundle.putActivityTagToBundle(createParam?.nativeExtra?.activityTag)
                arguments = bundle
            }
        }

    }

    // 提供获取 WebView Bridge 的方法
    override val bridgeManager: IBridgeManager? get() = viewModel.jsBridge

    // 创作页上报用参数
    override val pageName: String
        get() {
            // A2I maps to "image_create_page", AGENT_TEMPLATE to "agent_template_create_page", and
            // every other mode to "video_create_page".
            return when (viewModel.createMode) {
                CreateType.A2I -> "image_create_page"
                CreateType.AGENT_TEMPLATE -> "agent_template_create_page"
                else -> "video_create_page"
            }
        }

    var isSwipeBackEnabled: Boolean = true

    /** The swipe-back setting a page starts with. */
    fun swipeBackDefault(): Boolean = true

    val isPageCacheable: Boolean = true

    /** The page takes its @Subscribe events (picked images, equity updates) from the EventBus. */
    override val eventBusEnabled: Boolean = true

    override val layoutRes: Int = CreatorRes.LayoutId.VIDEO_CREATE

    /**
     * Inflated with a null parent on first access; the create layout is added into the CONTAINER
     * view with attachToRoot true, and if CONTAINER is absent the bare web page root is returned.
     */
    val rootView: View by lazy {
        LayoutInflater.from(context).inflate(CommonRes.LayoutRes.WEB_PAGE_ROOT, null).apply {
            val containerView = findViewById<ViewGroup>(CreatorRes.Id.CONTAINER)
            containerView?.background =
                ResourceUtils.getDrawable(this@VideoCreateFragment, CreatorRes.Drawable.CREATE_PAGE_BG)
            containerView?.let { LayoutInflater.from(context).inflate(layoutRes, it, true) }
        }
    }

    /** A cacheable page shows the same [rootView] (the create layout inside the web page root) each time. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without caching, the superclass inflates a fresh view.
        if (!isPageCacheable) return super.onCreateView(inflater, container, savedInstanceState)
        (rootView.parent as? ViewGroup)?.removeView(rootView)
        return rootView
    }

    // 创作参数
    val createParam: CreateInitParam? by lazy {
        arguments?.getParcelable<CreateInitParam>("_key_create_param")
    }


    // 视频创作的 ViewModel
    override val viewModel: CreatorViewModel by viewModels {
        // A null create param is replaced by a default, and the extra param is read back as
        // CreateExtraParam.
        CreatorViewModel(createParam ?: CreateInitParam.createDefault(),
            arguments?.getParcelable<CreateExtraParam>("_key_create_extra_param"))
    }

    // 创建WebContainer的委托
    val webContainer: WebViewContainer by lazy {
        // 同一个 key 下复用已有的 WebContainer
        val container = WebContainerCache.getOrCreate("CreatorWebView") {
            // 通过 WebContainerService 创建 WebContainer
            ClaymoreServiceLoader.loadFirst(WebContainerService::class.java)
                .createWebContainer(requireContext())
        }
        // Registers the container's id with the view model the first time this fragment reads
        // webContainer.
        viewModel.setContainerId(container.containerId)
        container
    }

    /**
     * Returns the fragment itself, so calls resolve to the CreatePageWebContextDelegate.
     */
    val tabDelegate: WebContextContract
        get() = this

    /**
     * Yields null when the superclass binding is not a BaseFeedBinding.
     */
    override val binding get() = super.binding as? BaseFeedBinding

    override fun bindView(view: View): ViewBinding {
        // Binds to the first child of CONTAINER, which is the root of the create layout inflated
        // into rootView, and falls back to the whole view when the container is missing or empty;
        // executePendingBindings applies bound values right away.
        return BaseFeedBinding.bind(view.findViewById<ViewGroup>(CreatorRes.Id.CONTAINER)?.getChildAt(0) ?: view).apply {
            lifecycleOwner = viewLifecycleOwner
            executePendingBindings()
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // Sends a page_view event tagged with the create mode on each refresh.
        Event("page_view",
            mapOf("function" to viewModel.createMode.value)).trackFragment(this)
    }

    override fun onTimeout(duration: Long) {
        super.onTimeout(duration)
        // Reports the duration passed to onTimeout together with the create mode.
        Event("page_duration",
            mapOf("function" to viewModel.createMode.value, "duration" to duration)).trackFragment(
            this)
    }

    fun onQuitClick() {
        Event("quit_click",
            mapOf("function" to viewModel.createMode.value)).trackFragment(this)
    }

    /**
     * Web history is consumed first: with history, the web view steps back and true is returned;
     * only with none is a quit_click event tracked and false returned.
     */
    override fun isReady(): Boolean {
        Logger.logInfo(CreatorProvider.INSTANCE, TAG) { "onBackPressed:${webView.canGoBack()}" }
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }
        onQuitClick()
        return false
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        super.setupViews(view, savedInstanceState)
        Logger.logInfo(CreatorProvider.INSTANCE, TAG) { "VideoCreateActivity.initViews" }
        // 设置web页面的容器
        attachFragment(this)
        // Calls the delegated no-argument onViewCreated after the fragment is attached, which is
        // distinct from the override below.
        onViewCreated()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logInfo(CreatorProvider.INSTANCE, TAG) { "VideoCreateActivity.onViewCreated" }
        // The first read of webContainer happens here, so the container exists and its id is set
        // before the fragment and view model attach.
        attachWebContainer(webContainer)
        attachToFragment()
        onAttachFragment(this)
        viewModel.attachToFragment(this)
        // Template info may be null; the event sender is set before the enter-page phase is
        // reported.
        viewModel.getTemplateInfo()?.let {
            it.eventSender = this
            it.reportPhaseSuccess(TimelineEvent.ENTER_CREATE_PAGE, viewModel.createMode)
        }
        // The superclass runs last, after the container and view model are wired.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroy() {
        Logger.logInfo(CreatorProvider.INSTANCE, TAG) { "VideoCreateActivity.onDestroy" }
        viewModel.getTemplateInfo()?.use {
            it.reportPhaseSuccess(TimelineEvent.PAGE_CLOSE, viewModel.createMode)
        }
        super.onDestroy()
        // The container is closed and dropped from the cache only after the superclass has
        // finished destroying.
        webContainer.close()
        WebContainerCache.remove(webContainer)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateImageChanged(event: ImageWrapper) {
        // Events for an inactive fragment or with an empty image URL are ignored.
        if (!isFragmentActive() || event.newImage.url.isEmpty()) {
            return
        }
        // Runs on the io dispatcher inside lifecycleScope, so onReferImageChanged is called off
        // the main thread and the coroutine is cancelled when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch(AppDispatchers.io) {
            Logger.logInfo(CreatorProvider.INSTANCE, TAG) { "onShowImageSelectDialog:$event" }
            val uri = Uri.parse(event.newImage.url)
            val referImage = event.newImage
            // Local URIs are only logged; the same image is forwarded either way.
            if (isLocalUri(uri)) {
                Logger.logDebug(CreatorProvider.INSTANCE, TAG) { "update refer image from local resource:$uri" }
            }
            tabDelegate.onReferImageChanged(referImage)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowImageSelectDialog(event: ShowImageSelectDialogEvent) {
        withHostActivity {
            Logger.logInfo(CreatorProvider.INSTANCE, TAG) { "onShowImageSelectDialog:$event" }
            val imageSelectCreator =
                ClaymoreServiceLoader.loadFirst(CreateModule::class.java)
            imageSelectCreator.selectImage(SelectImageParam(viewModel.createMode),
                activity ?: return@withHostActivity, null
            ) {
                // Only successful picks are forwarded, and they go straight to
                // onCreateImageChanged, so its active and empty-URL checks still apply.
                if (it.isSuccess) {
                    val rImage = it.successData!!
                    onCreateImageChanged(ImageWrapper(rImage))
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserEquityRefreshed(event: UserEquityRefreshedEvent) {
        Logger.logInfo(CreatorProvider.INSTANCE, TAG) { "onUserEquityRefreshed:$event" }
        if (!isFragmentActive()) {
            return
        }
        // Skipped silently when no bridge manager is available.
        bridgeManager?.callJs<Any>("refreshUserPayInfo", null)
    }
}
