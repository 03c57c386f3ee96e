/*
 * Shows a refreshable list of video cards, with binders for template videos, plain videos and a
 * banner footer on the list's MultiTypeAdapter. The FeedConfig passed through the arguments gets
 * the navigation page key and page name written into it before it builds the view model. In
 * setupViews, type 1 feeds reset the model's placeholderShown flag on every login, logout and
 * load, and the type 1 trending tab also adds a banner footer. The account listener added there is
 * removed in onDestroyView. Login and attach calls go to a LoginCheck, and recycler auto-play goes
 * to an AutoPlayStrategy.
 */
package feed.video

import account.listener.AccountListener
import account.source.LoginFrom
import account.source.LogoutFrom
import account.UserBean
import account2.AccountManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.list.ListFragment
import app.impression.ImpressionManager
import app.paging.BaseFragment
import app.paging.PageState.PageConfig
import app.sequence.ClaymoreServiceLoader
import app.ui.context.FragmentNavigation
import app.ui.context.FragmentRequest
import app.ui.context.LoginHandler
import app.ui.dialog.BaseDialogFragment
import autoplay.AutoPlayHost
import autoplay.AutoPlayStrategy
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.common.ui.activity.BaseActivity
import feed.binding.RefreshListBinding
import feed.config.FeedConfig
import feed.home.HomeTab
import kotlinx.coroutines.launch
import login.FragmentHost
import login.LoginCheck
import privacy.PrivacyManager
import page.PageInfo

class VideoFeedFragment : ListFragment(), AutoPlayHost, FragmentHost, LoginHandler {

    companion object {
        const val TAG = "VideoFeedFragment"

        const val CONFIG_KEY = "video_feed_config"

        /**
         * The config is stored under CONFIG_KEY and is read back lazily by feedConfig through
         * getParcelable.
         */
        fun newInstance(videoFeedConfig: FeedConfig): VideoFeedFragment = VideoFeedFragment().apply {
            arguments = bundleOf(CONFIG_KEY to videoFeedConfig)
        }
    }

    private val recyclerHelper = AutoPlayStrategy()

    private val baseDelegate = LoginCheck()

    private var accountListener: AccountListener? = null

    private val pageParams = PageConfig(showDelay = 100L)

    private val preloadEnabled = true

    /**
     * This is inflated once with no parent, so every getEmptyView call returns the same view
     * instance.
     */
    private val rootView by lazy { LayoutInflater.from(context).inflate(R.layout.feed_empty_view, null) }

    /**
     * The ImpressionManager is shared by both video binders; renderState refers to it as
     * this.adapter because its parameter has the same name.
     */
    val adapter by lazy { ImpressionManager(this) }

    private val feedConfig by lazy {
        // When the arguments or the key are absent, a new FeedConfig(1) is used instead.
        arguments?.getParcelable<FeedConfig>(CONFIG_KEY) ?: FeedConfig(1)
    }

    override val viewModel: VideoFeedModel by viewModels {
        VideoFeedModel.Factory(
            videoFeedConfig = feedConfig.apply {
                pageId = FragmentNavigation.from(this@VideoFeedFragment)?.key ?: ""
                category = (FragmentNavigation.from(this@VideoFeedFragment)?.result as? PageInfo)?.pageName ?: ""
            }
        )
    }

    override val binding: RefreshListBinding? get() = super.binding as? RefreshListBinding

    override val layoutRes: Int get() = R.layout.refresh_list

    private fun loadHomeBannerList(): Boolean {
        // This returns false when the settings hold no banners, which lets the caller retry later.
        val homeBannerList = ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java).appSetting.homeBannerList
        return if (homeBannerList.isNotEmpty()) {
            viewModel.addFooterItem(FeedBannerItemBinder.BannerState(homeBannerList))
            true
        } else {
            false
        }
    }

    override fun renderState(adapter: MultiTypeAdapter) {
        adapter.register(TemplateVideoItemBinder.Item::class.java, TemplateVideoItemBinder(this.adapter))
        adapter.register(VideoItemBinder.Item::class.java, VideoItemBinder(this.adapter))
        adapter.register(FeedBannerItemBinder.BannerState::class.java, FeedBannerItemBinder())
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        super.setupViews(view, savedInstanceState)
        attachToFragment()

        // The banner footer is added only when both conditions hold: type 1 and the trending tab
        // key.
        if (viewModel.videoFeedConfig.type == 1 && viewModel.videoFeedConfig.tabId == HomeTab.TRENDING.tabKey) {
            if (!loadHomeBannerList()) {
                // Try again once the service has its settings ready
                lifecycleScope.launch {
                    ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java).awaitConsent()
                    // The result of this second attempt is not checked, so an empty list here adds
                    // no banner.
                    loadHomeBannerList()
                }
            }
        }

        if (viewModel.videoFeedConfig.type == 1) {
            // The listener is added on every initViews call and removed in onDestroyView, so a
            // re-created view holds only one.
            val listener = object : AccountListener {
                override fun onLogin(loginFrom: LoginFrom, user: UserBean) {
                    super.onLogin(loginFrom, user)
                    viewModel.placeholderShown = false
                }

                override fun onLogout(logoutFrom: LogoutFrom, user: UserBean) {
                    super.onLogout(logoutFrom, user)
                    viewModel.placeholderShown = false
                }
            }
            accountListener = listener
            AccountManager.addListener(listener)

            // A finished load also resets the flag, on top of login and logout.
            whenLoaded {
                viewModel.placeholderShown = false
            }
        }

        if (feedConfig.autoPlay) {
            // Auto-play attaches only when the config asks for it and the binding and its recycler
            // view are both present.
            binding?.recyclerView?.let { attachRecyclerView(it) }
        }
    }

    override fun onDestroyView() {
        accountListener?.let { AccountManager.removeListener(it) }
        // Clearing the field lets the next setupViews store its own listener without leaving the
        // old one registered.
        accountListener = null
        super.onDestroyView()
    }

    override fun bindView(view: View): ViewBinding = RefreshListBinding.bind(view)

    override fun getEmptyView(): View = rootView

    override fun getConfig(): PageConfig = pageParams

    /**
     * This is always true, because preloadEnabled is a fixed value.
     */
    override val deferredCallbackEnabled: Boolean get() = preloadEnabled

    override val hostContext: Context get() = baseDelegate.hostContext

    override fun requireLogin(request: FragmentRequest?, pageKey: String?, action: (Boolean) -> Unit) {
        baseDelegate.requireLogin(request, pageKey, action)
    }

    /** The like button of a card asks for a sign-in through this page (see VideoItemBinder). */
    override fun getAppContext(): Context = requireContext().applicationContext

    /**
     * This forwards through requireLogin to the LoginCheck, passing source in the pageKey slot.
     */
    override fun doAfterLogin(request: FragmentRequest?, source: String?, callback: (Boolean) -> Unit) {
        requireLogin(request, source, callback)
    }

    override fun BaseFragment.attachToFragment() {
        // with puts the delegate in scope, so its member extension runs with this fragment as the
        // receiver. The next three overrides use the same pattern.
        with(baseDelegate) { this@attachToFragment.attachToFragment() }
    }

    override fun BaseDialogFragment.attachToPage() {
        with(baseDelegate) { this@attachToPage.attachToPage() }
    }

    override fun BaseActivity.attachToActivity() {
        with(baseDelegate) { this@attachToActivity.attachToActivity() }
    }

    override fun ListFragment.attachRecyclerView(recyclerView: RecyclerView) {
        with(recyclerHelper) { this@attachRecyclerView.attachRecyclerView(recyclerView) }
    }
}
