/*
 * Runs the home feed screen: a tab pager of category pages, plus handlers for the subscription bar
 * and the creation shortcuts. Logging, page state, the floating view, login gating and feed
 * binding come from delegate objects. This class wires the view binding, the pager and the tab
 * titles in setupViews. Tabs are built first from the cached HomeRepo data, then replaced when a
 * fetch returns a non-empty list. Subscription handlers log a click, require login, then choose a
 * WalletPageHost action based on whether the view model is empty; creation shortcuts vibrate and
 * start a CreateModule flow.
 */
package feed.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.create.CreateType
import app.create.CreatorParam
import app.event.Event
import repo.HomeRepo
import app.home.action.HomeAction
import app.home.action.HomeActionAware
import app.paging.LoadFragment
import app.sequence.ClaymoreServiceLoader.loadFirst
import app.subscribe.WalletPageHost
import app.ui.context.PageState
import app.util.VibrationHelper
import app.watchdog.Watchdog
import buildinfo.creator.CreateModule
import com.pelneren.moss.business.feed.impl.FeedIds
import com.google.android.material.tabs.TabLayoutMediator
import com.pelneren.moss.common.util.applyTopInset
import com.pelneren.moss.common.util.doOnPreDraw
import com.pelneren.moss.common.util.isNotActive
import com.pelneren.moss.common.util.statusBarHeight
import com.pelneren.moss.common.util.whenResumed
import feed.binding.FeedDetailBaseBinding
import feed.home.TemplateCatePagerAdapter as HomePagerAdapter
import floatview.FloatView
import floatview.HomeFloatViewDelegate
import floatview.BaseFeedBinding
import floatview.SampleCardViewModel
import floatview.LogInterceptor
import floatview.SampleCardTemplate
import fragment.ParamsHolder
import kotlinx.coroutines.launch
import login.LoginCheck
import login.FragmentHost
import page.PageInfo

/**
 * Each delegate is built when the fragment is constructed, so any state it holds belongs to this
 * fragment instance.
 */
class HomeFeedFragment : LoadFragment(),
    LogInterceptor by SampleCardTemplate(),
    PageState<PageInfo> by ParamsHolder<PageInfo>(),
    FloatView by HomeFloatViewDelegate(),
    FragmentHost by LoginCheck(),
    BaseFeedBinding by SampleCardViewModel(),
    HomeActionAware {

    companion object {
        fun createFragment(): HomeFeedFragment = HomeFeedFragment()
        fun newInstance(): HomeFeedFragment = createFragment()
    }

    /**
     * Null until a view is bound, or when the bound object isn't a FeedDetailBaseBinding, so every
     * caller uses safe calls.
     */
    override val binding: FeedDetailBaseBinding?
        get() = super.binding as? FeedDetailBaseBinding

    /**
     * Setting lifecycleOwner lets the layout's bound observables update while this fragment's view
     * is alive; detail and listener give layout expressions the view model and this fragment's
     * click handlers.
     */
    override fun bindView(view: View): ViewBinding =
        FeedDetailBaseBinding.bind(view).apply {
            detail = viewModel
            listener = this@HomeFeedFragment
            lifecycleOwner = this@HomeFeedFragment
        }

    val pageKey: String = "video_home_page"

    override val layoutRes: Int
        get() = FeedIds.FeedLayouts.home_feed_fragment

    override val viewModel: HomeFeedViewModel by viewModels()


    /**
     * indexOfFirst gives -1 when no tab has the action's categoryTabId, and then the pager stays
     * put; false jumps without a smooth scroll.
     */
    override fun scrollToHomeAction(homeAction: HomeAction) {
        val index = pagerAdapter.items.indexOfFirst { it.tabId == homeAction.categoryTabId }
        if (index != -1) {
            binding?.viewPager?.setCurrentItem(index, false)
        }
    }


    /**
     * Built on first access from whatever HomeRepo.homeTabs holds at that moment; later cache
     * changes reach it only through setData.
     */
    val pagerAdapter: HomePagerAdapter by lazy {
        createHomePagerAdapter(this)
    }


    override fun onRefresh() {
        Event(
            "page_view", mapOf("page" to pageKey)
        ).trackWithoutPage()
    }

    private fun createHomePagerAdapter(fragment: Fragment): HomePagerAdapter {
        // Tabs come from the cached HomeRepo.homeTabs; when it is null the pager starts empty
        // until the fetch in initViews fills it.
        val tabs = (HomeRepo.homeTabs?.tabs?.map {
            HomePagerAdapter.TabItem(it.tabName, it.tabKey)
        } ?: emptyList<HomePagerAdapter.TabItem>()).toMutableList()

        return HomePagerAdapter(fragment, tabs)
    }

    /**
     * A failed login does nothing. If the fragment has lost its context, `context ?: return`
     * leaves without calling the wallet host.
     */
    private fun onCreditsLoginResult(isSuccess: Boolean) {
        if (!isSuccess) {
            return
        }
        if (viewModel.isEmptyState()) {
            loadFirst(WalletPageHost::class.java).launchSubscribePage(
                context = context ?: return, PageInfo(pageKey)
            )
        } else {
            loadFirst(WalletPageHost::class.java).trackEvent(
                context = context ?: return, PageInfo(pageKey)
            )
        }
    }

    /**
     * Skipped while the fragment is not active, so no click is logged and no login is requested.
     */
    fun showCreditsSubscriptionBar() {
        if (isNotActive()) return

        Event(
            eventName = "credit_subscription_bar_click",
            params = mapOf("bar_clk_type" to "credits")
        ).trackFragment(this)
        // The login callback decides the next step; see onCreditsLoginResult.
        requireLogin(null, pageKey) { isSuccess -> onCreditsLoginResult(isSuccess) }
    }


    fun applyDisplayInsets() {
        binding?.frameContainer?.applyTopInset(requireContext().statusBarHeight())
    }


    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        super.setupViews(view, savedInstanceState)

        // The delegate hooks run before the pager is set up, because setupPager and the insets
        // rely on binding already existing.
        onFragmentBound()
        onAttachFragment(this)
        attachToFragment()


        bindLifecycle()
        setupPager()
        applyDisplayInsets()
        // Marks the start of the home show phase when the view is about to draw; returning true
        // lets the draw go ahead.
        view.doOnPreDraw {
            Watchdog.startEventPhase(
                "rd_app_launch",
                "home_show_duration"
            )
            true
        }

        lifecycleScope.launch {
            // Server tabs replace the cached ones only when the fetch returns a non-empty list; a
            // null result or an empty list keeps the tabs built from HomeRepo.homeTabs.
            HomeRepo.fetchHomeTabs()?.tabs?.takeIf { it.isNotEmpty() }?.let {

                // setData replaces the adapter items. The attached TabLayoutMediator then rebuilds
                // the tab titles from the new tabName values once the adapter reports its change.
                pagerAdapter.setData(it.map {
                    HomePagerAdapter.TabItem(it.tabName, it.tabKey)
                })



                pagerAdapter.notifyDataSetChanged()
            }
        }
        whenResumed {
            loadFirst(CreateModule::class.java).onRelease()
        }
        // Starts the feed load after the views and pager are in place.
        viewModel.refreshFeed()


    }

    /**
     * Does nothing when binding is null. The adapter must be set before attach(), because
     * TabLayoutMediator needs an adapter on the ViewPager2.
     */
    fun setupPager() {
        binding?.let { binding ->
            with(binding) {
                // Keeps two pages on each side of the current page alive.
                viewPager.offscreenPageLimit = 2
                viewPager.adapter = pagerAdapter
                TabLayoutMediator(tabLayout, viewPager) { tab, position ->

                    tab.text =
                        pagerAdapter.items[position].tabName
                }.attach()
            }
        }
    }


    fun showSubscribeBar() {
        if (isNotActive()) return

        Event(
            eventName = "credit_subscription_bar_click",
            params = mapOf("bar_clk_type" to "subscribe")
        ).trackFragment(this)
        requireLogin(null, pageKey) { isSuccess -> onSubscribeLoginResult(isSuccess) }
    }

    /**
     * Same gate as onCreditsLoginResult, but a non-empty state refreshes the wallet page instead
     * of only logging an event.
     */
    private fun onSubscribeLoginResult(isSuccess: Boolean) {
        if (!isSuccess) {
            return
        }
        if (viewModel.isEmptyState()) {
            loadFirst(WalletPageHost::class.java).launchSubscribePage(
                context = context ?: return, PageInfo(pageKey)
            )
        } else {
            loadFirst(WalletPageHost::class.java).refreshPage(
                context = context ?: return,
            )
        }
    }


    /**
     * Each opener gives a short 20 ms vibration, then starts creation with its own CreateType.
     */
    fun openDiamondPurchase() {
        VibrationHelper.INSTANCE.vibrateIfEnabled(false, 20L)
        launchFunctionBar(CreatorParam(CreateType.I2V))
    }

    fun openTicketPurchase() {
        VibrationHelper.INSTANCE.vibrateIfEnabled(false, 20L)
        launchFunctionBar(CreatorParam(CreateType.T2V))
    }

    fun openCoinPurchase() {
        VibrationHelper.INSTANCE.vibrateIfEnabled(false, 20L)
        launchFunctionBar(CreatorParam(CreateType.A2I))
    }

    fun openCreditsPurchase() {
        // Asks only for login; an empty callback means nothing follows.
        requireLogin(null, pageKey) { }
    }

    /**
     * When shouldTrack is false, the function_bar_click event is skipped. requireActivity throws
     * if the fragment is detached.
     */
    fun launchFunctionBar(param: CreatorParam, shouldTrack: Boolean = true) {
        if (shouldTrack) {
            Event(
                eventName = "function_bar_click",
                params = mapOf("function" to param.typeValue.functionName)
            ).trackFragment(this)
        }
        loadFirst(CreateModule::class.java).startNewCreateProcess(
            param, requireActivity(), PageInfo("video_home_page")
        )
    }
}
