/*
 * Hosts the assets screen: a tab pager of media and folders, backed by an AssetFeedModel that
 * lives in the activity's ViewModelStore. bindView hands the model and this fragment to the layout
 * binding and then builds the pager, the tab mediator and a login listener. setupViews wires the
 * page-tracking, UI and login delegates. EventBus handlers either change the model directly or ask
 * reset2 for a reload, and reset2 holds at most one reload until the fragment is resumed. A back
 * press first leaves selection mode and only finishes the host activity when nothing consumed it.
 */
package feed.asset

import account.UserBean
import account.listener.AccountListener
import account.source.LoginFrom
import account2.AccountManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.paging.BaseFragment
import app.paging.PagingViewModel
import app.list.TitledItem
import buildinfo.creator.CreateModule
import app.event.Event
import app.feed2.FolderListFragment
import login.FragmentHost as HostContext
import login.LoginCheck as HostContextDelegate
import page.PageInfo as PageState
import app.ui.delegate.PageStateDelegate as PageInfoDelegate
import app.processing.ProcessingEvent
import app.video.VideoCreateEvent
import app.ui.context.FragmentRequest
import app.ui.context.LoginHandler
import app.ui.context.PageState as PageInfoProvider
import app.ui.context.Resettable as TrackInfoProvider
import app.ui.dialog.BaseDialogFragment
import app.util.runOnDestroy
import app.video.VideoIdHolder
import app.video.VideoRef
import app.sequence.ClaymoreServiceLoader
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.common.ui.activity.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelneren.moss.common.util.finishHostActivity
import com.pelneren.moss.common.util.hostIntent
import com.pelneren.moss.common.util.isFragmentActive
import com.pelneren.moss.common.util.isNotActive
import com.pelneren.moss.common.util.setOffscreenLimit
import com.pelneren.moss.common.util.setPaddingTop
import com.pelneren.moss.common.util.statusBarHeight
import com.pelneren.moss.common.util.whenResumed
import feed.binding.FeedTabPagerBinding
import feed.event.AssetTabChangeEvent
import asset.loader.AssetEditDelegate as AssetDataLoaderDelegate
import feed.params.FeedParams
import feed.params.FeedPageType as PageType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AssetContainerFragment : BaseFragment(), TrackInfoProvider,
    PageInfoProvider<PageState>, HostContext, LoginHandler {

    /**
     * reset2 sets this flag, and it is cleared inside the whenResumed block just before refresh
     * runs.
     */
    var refreshPending = false

    private val uiDelegate = AssetDataLoaderDelegate()
    private val lifecycleDelegate = PageInfoDelegate<PageState>()
    private val contextDelegate = HostContextDelegate()

    private val supportsBackPress: Boolean = true

    /**
     * Read once, on first access, from the host intent's "asset_feed_params" extra, and null if
     * the extra is missing. The view model factory also reads it, so it is resolved no later than
     * the first use of the model.
     */
    val assetParams: FeedParams? by lazy { extractAssetParams(this) }

    /**
     * The model is stored in the activity's ViewModelStore, so other fragments of the same
     * activity that ask that store for AssetFeedModel get this instance. The factory built from
     * assetParams is used only when the store does not hold one yet. Extras come from the
     * activity's defaults because no provider is given.
     */
    private val assetFeedModel: AssetFeedModel by createViewModelLazy(
        AssetFeedModel::class,
        ActivityStoreProvider(this),
        factoryProducer = { createViewModelFactory(this) },
        extrasProducer = CreationExtrasProvider(
            null,
            this
        )
    )

    override val viewModel: AssetFeedModel get() {
        return this.assetFeedModel
    }

    fun exitSelectionMode() {
        this.uiDelegate.onStart()
    }

    override fun onPageShow() {
        super.onPageShow()
        Event("page_view").trackFragment(this)
    }

    fun selectAllItems() {
        this.uiDelegate.onStop()
    }

    override val eventBusEnabled: Boolean get() = this.supportsBackPress

    fun deleteSelectedItems() {
        this.uiDelegate.onDismiss()
    }

    /**
     * A true result means the back press was consumed. In selection mode it leaves selection and
     * reports true. When the fragment is not active it reports false, so handleBackPress finishes
     * the host activity.
     */
    override fun isReady() = if (this.isNotActive()) {
        false
    } else if (this.assetFeedModel.viewMode.value == SelectionState.Selection) {
        this.exitSelectionMode()
        true
    } else {
        super.isReady()
    }

    override val layoutRes: Int get() = R.layout.asset_container_fragment

    /**
     * The lifecycle owner lets LiveData-backed binding expressions update. setupViewPager runs
     * last because building MediaTabAdapter reads viewModel.
     */
    override fun bindView(view: View) = FeedTabPagerBinding.bind(view).apply {
        setFirstModel(this@AssetContainerFragment.assetFeedModel)
        setSecondModel(this@AssetContainerFragment)
        setLifecycleOwner(this@AssetContainerFragment)
        setupViewPager(this)
    }

    /**
     * The safe cast yields null when the base binding is missing or of another type, so callers
     * such as onAssetTabChangeEvent must handle null.
     */
    override val binding: FeedTabPagerBinding? get() {
        val binding = super.binding
        return binding as? FeedTabPagerBinding
    }

    /**
     * Runs after the base setup. It pads the root by the status bar height, then registers this
     * fragment with uiDelegate, with lifecycleDelegate (which later answers getResult) and with
     * the login delegate.
     */
    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        super.setupViews(view, savedInstanceState)
        view.setPaddingTop(requireContext().statusBarHeight())
        this.registerDelegate()
        this.onAttachFragment(this)
        this.attachToFragment()
    }


    /**
     * Does nothing while this fragment is inactive, and only acts on active FolderListFragment
     * children.
     */
    fun refreshChildFragments() {
        if (this.isNotActive()) return
        this.childFragmentManager.fragments.forEach {
            if (it.isFragmentActive() && it is FolderListFragment) {
                it.showCreateFolderDialog()
            }
        }
    }

    /**
     * Used as the completion callback of the add dialog in onSecondIconClick. It reaches only
     * AssetFeedFragment children that are currently active.
     */
    fun refreshAssetFeeds() {
        if (this.isNotActive()) return
        this.childFragmentManager.fragments.forEach {
            if (it.isFragmentActive() && it is AssetFeedFragment) {
                it.refreshFeed()
            }
        }
    }

    /**
     * The header's add button of a folder page: picks assets in the select dialog and adds them
     * to this folder, then reloads the list.
     */
    fun onSecondIconClick() {
        if (this.isNotActive()) return
        // No dialog opens unless the launch params carry a folder item. The filter code passed to
        // the dialog may be null when no filter is set.
        val folderId = assetFeedModel.launchParams?.folderItem?.folderIdValue ?: return
        AssetFeedDialog.show(childFragmentManager, folderId, assetFeedModel.filterType.value?.code) {
            refreshAssetFeeds()
        }
    }

    fun handleBackPress() {
        // A consumed back press (for example, leaving selection mode) stops here. Otherwise the
        // host activity is finished.
        if (this.isReady()) return
        this.finishHostActivity()
    }

    /**
     * Setup the view pager for the tabs.
     *
     * @param binding The [FeedTabPagerBinding] to setup the view pager for.
     */
    fun setupViewPager(binding: FeedTabPagerBinding) {
        // Create the adapter for the view pager.
        val adapter = MediaTabAdapter(this).also { binding.pager.setOffscreenLimit(2); binding.pager.adapter = it }

        // TabLayoutMediator.attach needs the pager adapter to be set already, which is why the
        // adapter is assigned first. Each tab title comes from the TabType of the adapter item at
        // that position.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.setText(adapter.items[position].tab.title())
        }.attach()

        val tabSelectedListener = TabSelectedListener(adapter, this)

        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)

        // A new login triggers reset2 so the feed reloads. The listener is removed on destroy so
        // AccountManager does not keep calling a destroyed fragment.
        val accountListener = object : AccountListener {
            override fun onLogin(loginFrom: LoginFrom, user: UserBean) {
                reset2()
            }

        }
        AccountManager.addListener(accountListener)
        runOnDestroy { AccountManager.removeListener(accountListener) }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetTabChangeEvent(event: AssetTabChangeEvent) {
        if (this.isNotActive()) return
        // Only change the tab if we are in the default state
        if (assetFeedModel.pageType.value == PageType.Default) {
            // Without a binding the tab cannot be switched, so the event is dropped.
            val viewPager = binding?.pager ?: return
            viewPager.setCurrentItem(0)
            // Attempt to find the asset fragment that will receive tab updates
            val assetFragment = this.childFragmentManager.fragments.firstOrNull { it is AssetFeedFragment } as? AssetFeedFragment
            if (assetFragment != null && assetFragment.isFragmentActive()) {
                assetFragment.selectFilterTab(FilterType.All)
            }
        }
    }

    /**
     * Called when the processing event bus is received.
     * @param event The [ProcessingEvent] instance.
     * @see EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProcessChangeEvent(event: ProcessingEvent) {
        // Only successful processing events reach the model, and they are ignored on folder detail
        // pages.
        if (event.isSuccess && assetFeedModel.pageType.value != PageType.FolderDetail) {
            // Pass the event to the view model for processing.
            assetFeedModel.run { onEvent(event) }
        }
    }

    /**
     * Called when the video create event bus is received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoCreateEvent(event: VideoCreateEvent) {
        // A reload is requested only while the load state holds a TitledItem.
        if (assetFeedModel.loadState.value is TitledItem) {
            this.reset2()
        }
    }

    /**
     * Called when a video is deleted.
     *
     * @param event The [VideoRef] instance.
     * @see EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoDeleteEvent(event: VideoRef) {
        if (assetFeedModel.loadState.value is TitledItem) {
            // The deleted id is removed locally rather than reloading the whole list, and only
            // under the same TitledItem condition as creation.
            this.assetFeedModel.removeVideos(listOf(event.videoId))
        }
    }

    /**
     * Called when the video post event bus is received.
     *
     * @param event The [VideoIdHolder] instance.
     * @see EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPostEvent(event: VideoIdHolder) {
        // Runs unconditionally here, but reset2 still does nothing when the fragment is inactive
        // or a reload is already pending.
        this.reset2()
    }

    // Schedules a single data refresh for when the fragment is resumed; further calls are ignored while one is pending.
    override fun reset2() {
        // While inactive, nothing is scheduled at all, so a reload requested in that state is lost
        // rather than queued.
        if (this.isNotActive() || this.refreshPending) {
            return
        }
        this.refreshPending = true
        this.whenResumed {
            this.refreshPending = false
            // The flag is cleared before refreshing, so a reset2 call made during or after this
            // refresh schedules a new one.
            this.assetFeedModel.refresh(true)
        }
    }

    override fun requireLogin(request: FragmentRequest?, tag: String?, action: (Boolean) -> Unit) {
        this.contextDelegate.requireLogin(request, tag, action)
    }

    override fun BaseFragment.attachToFragment() {
        // Inside with, contextDelegate is the nearest dispatch receiver, so the call goes to its
        // member extension rather than back into this override. The labelled receiver keeps the
        // original fragment as the target. The same pattern is used in the two methods below.
        with(contextDelegate) { this@attachToFragment.attachToFragment() }
    }

    override fun BaseDialogFragment.attachToPage() {
        with(contextDelegate) { this@attachToPage.attachToPage() }
    }

    override fun BaseActivity.attachToActivity() {
        with(contextDelegate) { this@attachToActivity.attachToActivity() }
    }

    override val hostContext: Context get() = this.contextDelegate.hostContext

    /** Batch favorite of the selection asks for a sign-in through this page. */
    override fun getAppContext(): Context = requireContext().applicationContext

    /**
     * Follows the same path as requireLogin, with source passed as the tag.
     */
    override fun doAfterLogin(request: FragmentRequest?, source: String?, callback: (Boolean) -> Unit) {
        this.contextDelegate.requireLogin(request, source, callback)
    }

    override fun onAttachFragment(fragment: Fragment) {
        lifecycleDelegate.onAttachFragment(fragment)
    }

    /**
     * Returns "folder_page" only when the params' pageKey equals the FolderDetail key. Missing
     * params or any other key give "assets_page".
     */
    override fun getKey() =
        if (this.assetParams?.pageKey == PageType.FolderDetail.key) "folder_page" else "assets_page"

    override fun getResult() = this.lifecycleDelegate.getResult()


    /**
     * This is a member extension, so it is called on this fragment in setupViews, and that
     * fragment is handed to uiDelegate.onResult.
     */
    fun AssetContainerFragment.registerDelegate() {
        uiDelegate.onResult(this@registerDelegate)
    }

    /**
     * Either key may be absent, so the map can be empty. For example, a folder detail page with
     * two selected videos whose asset ids are "a" and "b" yields folder_id plus entity_id_list
     * "a,b".
     */
    override fun getExtras2(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        if (assetFeedModel.pageType.value == PageType.FolderDetail) {
            map["folder_id"] = assetFeedModel.launchParams?.folderItem?.folderIdValue.orEmpty()
        }
        assetFeedModel.selectedVideos.takeIf { it.isNotEmpty() }?.let { videoList ->
            map["entity_id_list"] = videoList.map { it.feedItem.value?.video?.assetId2 }.joinToString(",")
        }
        return map
    }

    /**
     * Maps the tab position back to the adapter's TabType, logs a click as "all_media" for Video
     * and "all_folders" for any other tab, then publishes the type through tabSelection. Unselect
     * and reselect do nothing.
     */
    class TabSelectedListener(private val adapter: MediaTabAdapter, private val fragment: AssetContainerFragment) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (tab == null) {
                return
            }
            val selectTab = adapter.items[tab.position].tab
            Event("folder_tab_click", mapOf("clk_tab" to if (selectTab == TabType.Video) "all_media" else "all_folders")).trackFragment(fragment)
            fragment.tabSelection.value = selectTab
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

    }

    /**
     * Uses the given provider when it is non-null; otherwise it falls back to the activity's
     * default creation extras, to match the activity-scoped store.
     */
    class CreationExtrasProvider(private val provider: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            return provider?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
        }

    }

    /**
     * requireActivity throws if the fragment is not attached, so the view model must first be
     * accessed only while the fragment is attached.
     */
    class ActivityStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return fragment.requireActivity().viewModelStore
        }

    }

    class FactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return fragment.requireActivity().defaultViewModelProviderFactory
        }

    }

    private companion object {
        @JvmStatic
        private fun extractAssetParams(f: AssetContainerFragment)
                = f.hostIntent.getParcelableExtra<FeedParams?>("asset_feed_params")


        @JvmStatic
        private fun createViewModelFactory(f: AssetContainerFragment) = AssetFeedModel.AssetFeedModelFactory(f.assetParams)
    }

    /**
     * Starts at the Video tab and is updated only by TabSelectedListener. The binding receives
     * this fragment as its second model.
     */
    val tabSelection = MutableLiveData<TabType>(TabType.Video)
}
