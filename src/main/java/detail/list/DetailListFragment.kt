/*
 * Hosts a ViewPager2 of video detail pages backed by DetailListViewModel. Each selected page
 * updates the view model's current video and scroll index, and asks for more items near either
 * end. RecyclerView scroll states are forwarded to scrollListeners. Login goes through LoginCheck
 * and page state through ParamsHolder. A deleted-video event removes that video and closes the
 * host activity once none remain.
 */
package detail.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.detail.binding.GeneratingErrorBinding as ErrorViewBinding
import app.detail.binding.RefreshPagerBinding
import app.detail.DetailEventModel
import app.extras.getParcelableFromBundle
import app.list.PagingFragment
import app.paging.BaseFragment
import app.ui.context.FragmentRequest
import app.ui.context.PageState
import app.ui.dialog.BaseDialogFragment
import app.util.dpToPxInt
import app.video.VideoRef
import app.watchdog.Watchdog
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.common.ui.activity.BaseActivity
import com.pelneren.moss.common.util.findCurrentFragment
import com.pelneren.moss.common.util.findRecyclerView
import com.pelneren.moss.common.util.finishHostActivity
import com.pelneren.moss.common.util.isFragmentActive
import com.pelneren.moss.common.util.prepareViewPager
import fragment.ParamsHolder
import login.FragmentHost
import login.LoginCheck
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import skeleton.SkeletonFlags
import video.detail.VideoDetailItemFragment as DetailItemFragment
import video.dialog.DetailArgs

class DetailListFragment : PagingFragment(), FragmentHost, PageState<DetailEventModel> {
    /**
     * Cleared by the first reportPageOpen call, so later calls send nothing.
     */
    var pendingReport: Boolean = true
    private val commonDelegate = LoginCheck()
    private val stateDelegate = ParamsHolder<DetailEventModel>()

    @get:JvmName("getPagerAdapter")
    internal val pagerAdapter: DetailPagerAdapter by lazy { DetailPagerAdapter(this) }

    override fun getKey(): String = "entity_detail_page"
    override fun getResult(): DetailEventModel? = stateDelegate.getResult()

    override fun getExtras2(): MutableMap<String, Any?> = stateDelegate.getExtras2()

    /**
     * The factory needs a DetailArgs in the fragment arguments; without one, the !! throws when
     * the view model is first read.
     */
    override val viewModel: DetailListViewModel by viewModels {
        DetailListViewModel.Factory(requireArguments().getParcelableFromBundle<DetailArgs>()!!)
    }

    override val deferredCallbackEnabled: Boolean = true

    override val eventBusEnabled: Boolean = true

    override val layoutRes: Int = R.layout.detail_video_list_fragment

    override val flags: SkeletonFlags = SkeletonFlags(showHeader = true, showFooter = true)

    override val hostContext: Context get() = commonDelegate.hostContext

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        super.setupViews(view, savedInstanceState)
        // With no binding, the pager callbacks and the TTI phase are skipped, yet page attachment
        // and loading below still run.
        val binding = viewBinding()
        if (binding != null) {
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Positions outside the current list are ignored.
                    if (pagerAdapter.dataList().size > position && position >= 0) {
                        val item = pagerAdapter.dataList()[position] as DetailItemFragment.Item
                        viewModel.currentVideoId = item.videoId
                        viewModel.scrollState.value?.index = position
                        // Prefetch trigger: with 10 items, selecting position 7 calls loadMore.
                        // Only that exact position matches.
                        if (position == pagerAdapter.itemCount - 3)
                            viewModel.loadMore()
                        // Reaching the second page asks for items before the current ones.
                        if (position == 1)
                            viewModel.loadBefore()
                    }
                }
            })
            binding.viewPager.prepareViewPager()
            binding.viewPager.findRecyclerView()?.let {
                it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Idle ends a scroll. Dragging and settling both count as a start, so
                        // onScrollStart can fire more than once per gesture.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            scrollListeners.forEach { it.onScrollEnd() }
                        } else {
                            scrollListeners.forEach { it.onScrollStart() }
                        }
                    }
                })
            }
            // Starts the TTI phase once, just before the first draw after setup.
            view.doOnPreDraw {
                Watchdog.startEventPhase("rd_page_open_result", "tti_duration")
            }
        }
        // Attachment and page-state binding happen before the early return below, so they run even
        // when no load starts.
        attachToFragment()
        bindPageState()

        // Loading starts when there is no entry feedItem, or when its first item's video is in
        // status group C. An entry item with a null video or another status leaves the list
        // unloaded.
        val item = viewModel.detailArgs.feedItem?.firstItemOrSelf()
        val video = item?.video
        // 带入口数据且视频状态不满足时，不主动加载列表
        if (video?.isStatusInGroupC != true && viewModel.detailArgs.feedItem != null) {
            return
        }
        viewModel.loadMore()
        // loadBefore waits for the first load, so the request for earlier items follows the
        // initial page.
        whenLoaded {
            viewModel.loadBefore()
        }
    }

    /**
     * Footer state comes from this fragment and header state from the view model, tied to the
     * view's lifecycle.
     */
    override fun bindView(view: View): RefreshPagerBinding = RefreshPagerBinding.bindView(view).apply {
        setFooterState(this@DetailListFragment)
        setLifecycleOwner(viewLifecycleOwner)
        setHeaderState(viewModel)
    }

    override val binding: RefreshPagerBinding? get() = super.binding as? RefreshPagerBinding

    override fun requireLogin(fragmentRequest: FragmentRequest?, information: String?, action: (Boolean) -> Unit) {
        commonDelegate.requireLogin(fragmentRequest, information, action)
    }

    /**
     * The error view is inflated on first request and reused afterwards.
     */
    override fun getErrorView(): View {
        return rootViewLazy.value
    }

    override fun BaseFragment.attachToFragment() {
        with(commonDelegate) { this@attachToFragment.attachToFragment() }
    }

    override fun BaseDialogFragment.attachToPage() {
        with(commonDelegate) { this@attachToPage.attachToPage() }
    }

    override fun BaseActivity.attachToActivity() {
        with(commonDelegate) { this@attachToActivity.attachToActivity() }
    }

    // the forms this page's setup calls its binding and page state by
    fun viewBinding(): RefreshPagerBinding? = binding

    fun bindPageState() = onAttachFragment(this)

    /** Moves the pager to the next video, when there is one (a page's video played to its end). */
    fun playNext() {
        val pager = binding?.pager ?: return
        // On the last page this does nothing: with 5 items, currentItem 4 stays at 4.
        if (pager.currentItem + 1 < pagerAdapter.itemCount) {
            pager.currentItem = pager.currentItem + 1
        }
    }

    fun reportPageOpen() {
        if (pendingReport) {
            pendingReport = false
            // Starts the LCP phase, then reports. A null result makes source_page the string
            // "null".
            Watchdog.startEventPhase("rd_page_open_result", "lcp_duration")
            Watchdog.reportEvent(
                "rd_page_open_result", mutableMapOf<String, Any>(
                    "page" to getKey(),
                    "source_page" to getResult()?.parentPage.toString()
                )
            )
        }
    }
    /**
     * Padded 16dp top and bottom. It reads viewLifecycleOwner, so first access must come after the
     * fragment's view exists.
     */
    private val rootViewLazy = lazy {
        ErrorViewBinding.inflate(LayoutInflater.from(context)).apply {
            setLifecycleOwner(viewLifecycleOwner)
            setErrorViewModel(viewModel)
            root.setPadding(0, dpToPxInt(16f), 0, dpToPxInt(16f))
        }.root
    }

    override fun onAttachFragment(fragment: Fragment) {
        with(stateDelegate) { onAttachFragment(fragment) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoDeleteEvent(event: VideoRef) {
        if (!isFragmentActive())
            return
        val binding = viewBinding()
        val pager = binding?.viewPager
        val fragment = if (binding == null || pager == null)
            null
        else
            pager.findCurrentFragment(childFragmentManager)
        val frag = fragment as? DetailItemFragment ?: return
        // The current page decides which video the event refers to. An empty id leaves the list as
        // it is.
        val key = frag.deletedVideoId(event)
        if (key.isEmpty())
            return
        val items = viewModel.removeVideo(key)
        // Removing the last video closes the host activity.
        if (items.isEmpty()) {
            finishHostActivity()
        }
    }
}
