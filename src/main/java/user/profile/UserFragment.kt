package user.profile

import account2.AccountManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.imagecrop.ImageCropArgs
import app.media.FeedItemBean
import app.paging.BaseFragment
import app.paging.LoadFragment
import app.sequence.ClaymoreServiceLoader
import app.settings.provider.VideoId
import assets.AssetsFragment
import com.pelneren.moss.business.user.impl.R
import com.pelneren.moss.business.user.impl.ui.crop.ImageCropLauncher
import com.google.android.material.tabs.TabLayoutMediator
import feed.config.FeedConfig
import feedback.bean.SocialMediaBean
import app.ui.context.PageState
import fragment.ParamsHolder
import login.FragmentHost
import login.LoginCheck
import network.NetworkManager
import page.ParentPage
import privacy.PrivacyManager
import share2.ImmutableShareEventParamsModel
import share2.LinkShareContent
import share2.ShareContentGenerator
import share2.SharePanelController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.binding.FragmentTabsBinding
import user.repository.UserRepository

/**
 * The signed-in user's page: name and avatar from [AccountManager]; tapping the profile picks a
 * new avatar, crops it and uploads it, or asks a signed-out user to sign in.
 */
class UserFragment : BaseFragment(), FragmentHost by LoginCheck(), PageState<ParentPage> by ParamsHolder() {

    /**
     * What the page shows, read by the layout's binding.
     */
    class UiState : ViewModel() {
        /**
         * All the fields below map this one source, so they change together when the account
         * changes; a null user gives null for each and false for the badge.
         */
        private val user = AccountManager.userTransform
        val name: LiveData<String?> = user.map { it?.username }
        val title: LiveData<String?> = user.map { it?.username }
        /**
         * The phone number shows only when the email is null: an empty email stays and shows as
         * empty text.
         */
        val subtitle: LiveData<String?> = user.map { it?.email ?: it?.phone }
        val avatarUrl: LiveData<String?> = user.map { it?.avatar }
        val followerCount: LiveData<String?> = MutableLiveData("0")
        val followingCount: LiveData<String?> = MutableLiveData("0")
        /** The app's official group among the settings' social media accounts, shown in the row beside Share. */
        val socialMedia: LiveData<SocialMediaBean?> = MutableLiveData(
            ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java).appSetting.socialMediaConfig.firstOrNull { it.isOfficialGroup })
        /** A signed-in account that is not anonymous shows the verified badge. */
        val isVerified: LiveData<Boolean> = user.map { it != null && !it.isAnonymous }
    }

    /**
     * viewModels() scopes the state to this fragment, so it outlives a configuration change of the
     * view.
     */
    private val uiState: UiState by viewModels()

    override val layoutRes: Int get() = R.layout.fragment_tabs

    private lateinit var pickImage: ActivityResultLauncher<String>

    private lateinit var cropLauncher: ImageCropLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onAttachFragment(this)
        attachToFragment()
        // Both launchers must be registered here in onCreate; registering once the fragment is
        // started throws. The crop launcher goes first because the picker's callback uses it.
        cropLauncher = ImageCropLauncher(registerForActivityResult(ImageCropLauncher.makeCropContract()) { onCropped(it) })
        // A null uri means nothing was picked, and then nothing is cropped.
        pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let { cropLauncher.launchCrop(context, lifecycleScope, it.toString()) }
        }
    }

    override fun bindView(view: View): ViewBinding =
        FragmentTabsBinding.inflateFromView(view).also {
            // The layout calls the click methods below on this fragment. Its LiveData is observed
            // with the view's lifecycle, so observation stops when the view is destroyed rather
            // than the fragment.
            it.setViewModel(this)
            it.setUiState(uiState)
            it.setLifecycleOwner(viewLifecycleOwner)
        }

    /** The tab bar and its pages: the user's posted videos and liked videos, as the feed module's video lists (types 2 and 3). */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // With a binding of any other type the page gets no tabs.
        val binding = binding as? FragmentTabsBinding ?: return
        val feeds = ClaymoreServiceLoader.loadFirst(AssetsFragment::class.java)
        // The user id is read once, when the view is made. If nobody is signed in, the posts feed
        // gets an empty id.
        val tabs = listOf(R.string.profile_tab_posts to FeedConfig(2, userId = AccountManager.currentUser?.userId.orEmpty()),
            R.string.profile_tab_likes to FeedConfig(3))
        binding.tabPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size

            override fun createFragment(position: Int): Fragment = feeds.createVideoFeedFragment(tabs[position].second)
        }
        // The mediator needs the pager's adapter set before attach, so this line must come after
        // the adapter is assigned.
        TabLayoutMediator(binding.tabLayout, binding.tabPager) { tab, position -> tab.setText(tabs[position].first) }.attach()
    }

    /** Picks a new avatar; a signed-out user is asked to sign in first. */
    fun onProfileClick() {
        if (AccountManager.checkLogin()) {
            pickImage.launch("image/*")
        } else {
            requireLogin(null, null) {}
        }
    }

    /** Opens the share panel with a link to the user's profile. */
    fun onShareClick() {
        // Signed out, there is no profile to share and nothing opens.
        val user = AccountManager.currentUser ?: return
        // With a null user id the link ends in "/profile/".
        val link = NetworkManager.baseUrl + "/profile/" + user.userId.orEmpty()
        val title = user.username.orEmpty()
        val generator = object : ShareContentGenerator {
            override fun getShareTitle(): String = title

            override fun getShareItems(): List<FeedItemBean> = emptyList()

            override fun getProducerFragment(): LoadFragment? = null

            override fun observeOptionResult(result: (LinkShareContent.LinkContent) -> Unit) {
                result(LinkShareContent.LinkContent(link, title, title, user.avatar, link))
            }
        }
        val share = ClaymoreServiceLoader.loadFirst(SharePanelController::class.java)
        val params = ImmutableShareEventParamsModel(fromPage = getKey(), entityId = user.userId.orEmpty())
        share.showSharePanel(share.createSharePanelSetting(false, generator, params, LinkShareContent.getType()), childFragmentManager, params)
    }

    /** Opens the report page, as Settings' About page does for a report that is about no video. */
    fun onReportClick() {
        ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java).launchPage(requireContext(), VideoId(""))
    }

    /** Opens the settings, as the link sampleapp://setting does. */
    fun onMoreClick() {
        ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java).initialize(requireContext())
    }

    fun onActionsClick() {}

    fun onDetailClick() {}

    /**
     * Uploads the cropped avatar, sets it as the user's avatar and fetches the profile again.
     */
    private fun onCropped(args: ImageCropArgs) {
        // Without an output uri nothing is uploaded.
        val output = args.outputUri ?: return
        lifecycleScope.launch {
            // The upload and the profile update run on the IO pool, and the result comes back on
            // the main thread. If the fragment is destroyed first, the coroutine is cancelled and
            // the store is not reset.
            val updated = withContext(Dispatchers.IO) {
                val upload = UserRepository.uploadAvatar(output)
                // If the upload fails or has no file id, the result is false and no profile update
                // is sent.
                val fileId = upload?.takeIf { it.isSuccess }?.data?.fileId ?: return@withContext false
                UserRepository.updateUserInfo(userId = fileId)?.isSuccess == true
            }
            if (updated) {
                // The account store is reset only when both calls succeeded.
                AccountManager.resetStore()
            }
        }
    }
}
