/*
 * Shows a bottom sheet of actions for one or more feed items on the detail page, and carries out
 * each action. The companion puts the args into the fragment's bundle. A factory then builds the
 * view model from them, and it holds the derived flags, the ordered action row and the download
 * URL lists. The layout binds to both the fragment and the view model, and row clicks go through
 * ActionItemClickListener back to the fragment's handlers. Handlers that call the network do so on
 * AppDispatchers.io inside lifecycleScope, and most of them end by dismissing the sheet.
 */
package id

import account2.AccountManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import video.repo.VideoRepo as VideoApi
import app.AppHolder
import app.detail.binding.ListSectionBinding
import app.detail.item.DetailItemModel
import app.sequence.ClaymoreServiceLoader
import com.drakeet.multitype.MultiTypeAdapter
import app.list.ListAdapter
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.business.detail.impl.ui.post.VideoPostActivity
import com.pelneren.moss.common.uikit.widget.CommonButton
import com.pelneren.moss.common.uikit.widget.UiKitWidgets
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.dismissSafely
import com.pelneren.moss.common.util.finishHostActivity
import com.pelneren.moss.common.util.logTag
import buildinfo.creator.CreateModule
import app.create.CreateType
import app.create.Image as CreatorImage
import app.create.CreatorParam
import app.ui.dialog.BaseBottomSheetDialogFragment
import dialog.CommonConfirmDialog
import app.executor2.AppDispatchers
import app.ui.display.dpToPx
import display.withTopActivity
import app.event.Event
import app.event.boolToInt
import org.greenrobot.eventbus.EventBus
import app.video.VideoFolder as RemovedFromFolderEvent
import app.video.VideoRef as VideoDeletedEvent
import app.extras.getParcelableFromBundle
import app.extras.putContainerDataToBundle
import app.favorite.VideoFavoriteViewModel
import assets.AssetsFragment as FolderPicker
import feed.args.FeedArgs as FolderPickerArgs
import app.state.StateHolder as FeedItemStateDelegate
import app.state.StateItem as FeedItemStateOwner
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger
import login.FragmentHost
import login.LoginCheck
import app.media.AssetType
import network.response.requireData
import page.findPageHost
import video.repo.VideoRepo
import share2.SharePanelController
import privacy.PrivacyManager as ReportDialog
import app.settings.provider.DialogArgs as ReportParams
import app.subscribe.WalletPageHost
import page.PageInfo
import video.dialog.VideoMoreDialogArgs
import app.paging.LoadFragment
import app.paging.PageViewModel
import app.ui.dialog.LoadDialogFragment

/**
 * Bottom sheet with the actions for a video in the detail page.
 */
class DetailVideoMoreDialog : BaseBottomSheetDialogFragment(), FragmentHost by LoginCheck() {
    companion object {
        /**
         * Only forwards to showDialog.
         */
        fun show(fragmentManager: FragmentManager, args: VideoMoreDialogArgs) = showDialog(fragmentManager, args)

        fun showDialog(fragmentManager: FragmentManager, args: VideoMoreDialogArgs) {
            // An empty item list shows nothing, because the view model reads feedItems.first() in
            // several places and would throw NoSuchElementException.
            if (args.feedItems.isEmpty()) return

            val fragment = DetailVideoMoreDialog()
            val bundle = Bundle()
            // The args travel in the arguments bundle, which the view model factory reads back.
            bundle.putContainerDataToBundle(args)
            fragment.arguments = bundle

            fragment.show(fragmentManager, "DetailVideoMoreDialog")
        }
    }

    /**
     * The !! means the fragment needs a bundle holding the args, as showDialog provides; without
     * one, the first use of viewModel throws.
     */
    override val viewModel: DetailVideoMoreViewModel by viewModels {
        DetailVideoMoreViewModel.ViewModelFactory(
            requireArguments().getParcelableFromBundle<VideoMoreDialogArgs>()!!
        )
    }

    /**
     * The item-state interface is delegated to a delegate built on the first feed item, so the
     * item state it exposes is that of the first item only, even when several items are passed.
     */
    class DetailVideoMoreViewModel(args: VideoMoreDialogArgs) : PageViewModel(),
        FeedItemStateOwner by FeedItemStateDelegate(args.feedItems.first()) {
        class ViewModelFactory(private val args: VideoMoreDialogArgs) :
            ViewModelProvider.Factory {
            /**
             * Builds this one view model type with the captured args whatever class is requested,
             * which is why the cast is unchecked.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return DetailVideoMoreViewModel(args) as T
            }
        }

        val args: VideoMoreDialogArgs = args

        /**
         * Looks only at the first item. If that asset and the current user are both missing, both
         * sides are null and this is true.
         */
        val isMine: Boolean =
            args.feedItems.first().asset?.creatorId == AccountManager.currentUser?.userId

        // Users on equity level 0 are sent to the wallet page instead of downloading without watermark.
        val accountState: LiveData<Boolean> =
            ClaymoreServiceLoader.resolve(WalletPageHost::class.java).userEquity.map { it.level == 0 }

        /**
         * Delete and add-to-folder appear for every source except "folder", and remove-from-folder
         * appears only for it, so the two sets never show together.
         */
        val showDelete: Boolean = args.source != "folder"

        val showAddToFolder: Boolean = args.source != "folder"

        val showRemoveFromFolder: Boolean = args.source == "folder"

        /**
         * The list starts as FAVORITE, FEEDBACK. Outside a folder it ends as FAVORITE,
         * ADD_TO_FOLDER, DELETE, FEEDBACK; in a folder it ends as FAVORITE, REMOVE_FROM_FOLDER,
         * FEEDBACK. The favorite text and selection are read once from favoriteState's current
         * value; when that is not set yet they are empty text and unselected.
         */
        val actionItems: List<ActionItemBinder.ActionItem> = mutableListOf(
            ActionItemBinder.ActionItem(
                ActionItemBinder.ActionItem.ActionType.FAVORITE,
                favoriteState.value?.actionText ?: "",
                StateListDrawable().apply {
                    // The selected entry must be added before the empty state set, because
                    // StateListDrawable uses the first entry that matches and an empty set matches
                    // every state.
                    addState(
                        intArrayOf(android.R.attr.state_selected),
                        ResourceUtils.getDrawable(R.drawable.ic_favorite_selected)!!
                    )
                    addState(intArrayOf(), ResourceUtils.getDrawable(R.drawable.ic_favorite)!!)
                },
                selected = favoriteState.value?.isFavorite ?: false,
            ),
            ActionItemBinder.ActionItem(
                ActionItemBinder.ActionItem.ActionType.FEEDBACK,
                ResourceUtils.getString(R.string.action_feedback),
                ResourceUtils.getDrawable(R.drawable.ic_feedback)!!,
            ),
        ).apply {
            // Each insert goes to index 1, right after FAVORITE, so a later insert pushes the
            // earlier ones one place to the right.
            if (showDelete) {
                add(
                    1,
                    ActionItemBinder.ActionItem(
                        ActionItemBinder.ActionItem.ActionType.DELETE,
                        ResourceUtils.getString(R.string.action_delete),
                        ResourceUtils.getDrawable(R.drawable.ic_delete)!!,
                    )
                )
            }
            if (showAddToFolder) {
                add(
                    1,
                    ActionItemBinder.ActionItem(
                        ActionItemBinder.ActionItem.ActionType.ADD_TO_FOLDER,
                        ResourceUtils.getString(R.string.add_to_folder),
                        ResourceUtils.getDrawable(R.drawable.ic_add_folder)!!,
                    )
                )
            }
            if (showRemoveFromFolder) {
                add(
                    1,
                    ActionItemBinder.ActionItem(
                        ActionItemBinder.ActionItem.ActionType.REMOVE_FROM_FOLDER,
                        ResourceUtils.getString(R.string.remove_from_folder),
                        ResourceUtils.getDrawable(R.drawable.ic_remove_folder)!!,
                    )
                )
            }
            // The items share the screen width minus the horizontal padding.
            val itemWidth =
                (ResourceUtils.getScreenWidth(AppHolder.instance().context()) - 12.dpToPx() * 2) / size
            // With a 1080 px screen at density 3 (12 dp = 36 px) the row is 1008 px wide: four
            // items get 252 px each, and the three of a folder source get 336 px each.
            for (item in this) {
                item.width = itemWidth
            }
        }

        val titleText: String = if (!isMine) {
            ResourceUtils.getString(R.string.more_action_others)
        } else {
            ResourceUtils.getString(R.string.more_action_mine)
        }

        /**
         * One entry per feed item, in item order, with an empty string where the asset has no URL.
         * It is a var because fetchDownloadUrl replaces it.
         */
        var watermarkUrls: List<String> =
            args.feedItems.map { it.asset?.videoUrls?.watermarkUrl ?: "" }

        var watermarkFreeUrls: List<String> =
            args.feedItems.map { it.asset?.videoUrls?.noWatermarkUrl ?: "" }

        val isImage: Boolean = args.feedItems.first().type == AssetType.IMAGE

        /**
         * Both lists start with one entry per feed item, so this is true for any non-image first
         * item when there are items; entries that are empty strings still count.
         */
        val canDownload: Boolean =
            (watermarkUrls.isNotEmpty() || watermarkFreeUrls.isNotEmpty()) && !isImage

        // Managing is allowed when every item belongs to the current user, or when the args allow it.
        val canManage: Boolean =
            args.feedItems.all { it.asset?.creatorId == AccountManager.currentUser?.userId } || args.allowManage

        // names the sheet's layout (ItemDetailBinding) reads these by
        val selfOwned: Boolean get() = isMine
        val allOwned: Boolean get() = canManage
        /**
         * Exposes the action list under the binding's element type, which ActionItem is used as.
         */
        val actions: List<DetailItemModel.DetailUiState> get() = actionItems
        // the word of the download row (with watermark), beside the one without
        val actionTitle: String get() = ResourceUtils.getString(R.string.more_action_download)
        val image: Boolean get() = isImage
        /**
         * Built once from actionItems, which always holds at least FAVORITE and FEEDBACK, so it
         * starts false and nothing here changes it.
         */
        val emptyFlow: LiveData<Boolean> = MutableLiveData(actionItems.isEmpty())

        /**
         * Requests download URLs for every item's asset id (an empty string where the asset is
         * missing) on the IO dispatcher. It then replaces both URL lists on the main thread, so
         * the lists are only written there.
         */
        private suspend fun fetchDownloadUrl() {
            val downloadResult = withContext(AppDispatchers.io) {
                VideoApi.fetchDownloadUrls(args.feedItems.map { it.asset?.assetId ?: "" })
            }
            withContext(kotlinx.coroutines.Dispatchers.Main) {
                // A failed or null result leaves both lists as they were, and the callers' empty
                // checks then decide what the user sees.
                if (downloadResult?.isSuccess == true) {
                    watermarkUrls = downloadResult.requireData.urls.map { it.downloadURLWithWatermark }
                    watermarkFreeUrls = downloadResult.requireData.urls.map { it.downloadURLWithoutWatermark }
                }
            }
        }

        /**
         * Fetches only when no entry is usable: ["", ""] triggers a fetch, while ["a", ""] does
         * not. One fetch fills both lists, so a later call to ensureUrlsWithoutWatermark may find
         * its list already set.
         */
        suspend fun ensureWatermarkUrls() {
            if (!watermarkUrls.isNullOrEmpty() && watermarkUrls.any { !it.isNullOrEmpty() }) return
            fetchDownloadUrl()
        }

        suspend fun ensureUrlsWithoutWatermark() {
            if (!watermarkFreeUrls.isNullOrEmpty() && watermarkFreeUrls.any { !it.isNullOrEmpty() }) return
            fetchDownloadUrl()
        }
    }

    private val layoutId = R.layout.detail_video_more_dialog

    private val isDismissible = true

    private val isCancelable = true

    /**
     * Constructed directly as a field rather than through a ViewModelProvider, so each fragment
     * instance has its own.
     */
    val uploadHelper = VideoFavoriteViewModel()

    /**
     * Built on first access; building it registers the action binder with its click listener.
     */
    private val actionAdapterLazy: MultiTypeAdapter by lazy { createActionAdapter() }

    val actionAdapter: MultiTypeAdapter
        get() = actionAdapterLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // attachHost comes from the FragmentHost delegate, as does the doAfterLogin used by report
        // and feedback. It is called once the view exists.
        attachHost()
        // Hands the helper the activity and the view model's favorite event, which
        // onFavoriteClick's helper calls relate to.
        uploadHelper.observe(requireActivity(), viewModel.favoriteEvent)
    }

    override fun getLayoutId(): Int = layoutId

    override val isHideable: Boolean get() = isDismissible

    override val isCancelableOutside: Boolean get() = isCancelable

    override fun createBinding(view: View): ListSectionBinding {
        return ListSectionBinding.bindView(view).apply {
            // The layout gets this fragment as section state (handlers, actionAdapter) and the
            // view model as item state (flags, texts), with the view's lifecycle owner.
            setSectionState(this@DetailVideoMoreDialog)
            setItemState(viewModel)
            bindViewWithComponent(viewLifecycleOwner)
        }
    }

    /**
     * Tracks the click first, then does nothing more if the first item has no asset. Otherwise it
     * opens the create page in A2I mode with the asset's cover and file id, and uses an empty page
     * key when no page host is found.
     */
    fun onUseAsImageClick() {
        Event("use_as_click", mapOf("function" to "a2i")).trackFragment(this)
        val asset = viewModel.feedItem.asset ?: return
        val createModule = ClaymoreServiceLoader.resolve(CreateModule::class.java)
        val parent = requireActivity()
        createModule.openCreatePage(
            parent,
            CreatorParam(CreateType.A2I, CreatorImage(url = asset.coverUrl2, fileId = asset.fileId2)),
            PageInfo(findPageHost()?.key ?: "")
        )
    }

    /**
     * Same as onUseAsImageClick but in S2V mode; here the click is tracked only once an asset
     * exists.
     */
    fun onUseAsVideoClick() {
        val item = viewModel.feedItem.asset ?: return
        Event("use_as_click", mapOf("function" to "s2v")).trackFragment(this)
        val createModule = ClaymoreServiceLoader.resolve(CreateModule::class.java)
        val parent = requireActivity()
        createModule.openCreatePage(
            parent,
            CreatorParam(CreateType.S2V, CreatorImage(url = item.coverUrl2, fileId = item.fileId2)),
            PageInfo(findPageHost()?.key ?: "")
        )
    }

    /**
     * Starts the post editor for the first item, then dismisses the sheet.
     */
    fun openPostEditor() {
        VideoPostActivity.start(this, viewModel.feedItem)
        dismissSafely(this)
    }

    fun dismissSelf() {
        dismissSafely(this)
    }

    /**
     * Resolves the share URL for the item and its source inside lifecycleScope, copies it as plain
     * text, dismisses the sheet and shows the copied toast.
     */
    fun onCopyLinkClick() {
        lifecycleScope.launch {
            val shareUrl = ClaymoreServiceLoader.load(SharePanelController::class.java)
                .resolveShareUrl(viewModel.feedItem.id, viewModel.args.source)
            // Without an activity the clipboard is null and setPrimaryClip is skipped.
            val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clipData = ClipData.newPlainText("Label", shareUrl)
            clipboard?.setPrimaryClip(clipData)
            dismissSafely(this@DetailVideoMoreDialog)
            ResourceUtils.showToast(R.string.copy_link_success)
        }
    }

    /**
     * The confirm dialog lives in childFragmentManager with the warning button style, and its
     * callback passes the user's answer to onDeleteConfirmed. The click event is tracked as soon
     * as the dialog is shown, before any answer.
     */
    fun onDeleteClick() {
        CommonConfirmDialog.showDialog(
            childFragmentManager,
            ResourceUtils.getString(R.string.delete_dialog_title),
            ResourceUtils.getString(R.string.delete_dialog_content),
            ResourceUtils.getString(R.string.confirm_delete),
            confirmStyle = UiKitWidgets.ButtonStyle.WARNING.value,
        ) {
            onDeleteConfirmed(this, it)
        }
        Event("delete_click").trackFragment(this)
    }

    /**
     * A declined confirm does nothing. On confirm, the delete_confirm event is tracked and the
     * asset is deleted on the IO dispatcher.
     */
    private fun onDeleteConfirmed(dialog: DetailVideoMoreDialog, confirmed: Boolean) {
        if (confirmed) {
            dialog.lifecycleScope.launch {
                Event("delete_confirm").trackFragment(dialog)
                val result = withContext(AppDispatchers.io) {
                    VideoApi.delete(dialog.viewModel.feedItem.asset?.assetId ?: "")
                }
                // Only a success posts the deleted event with the asset id and dismisses; a failed
                // call leaves the sheet open without a message.
                if (result?.isSuccess == true) {
                    EventBus.getDefault()
                        .post(VideoDeletedEvent(dialog.viewModel.feedItem.asset?.assetId ?: ""))
                    dismissSafely(dialog)
                }
            }
        }
    }

    /**
     * Tracks the confirm, makes sure watermark URLs exist, and has the share service download them
     * through the page from downloadHost. It then shows a toast for the outcome, tracks the result
     * and dismisses.
     */
    fun onDownloadWithWaterMarkClick() {
        trackDownloadConfirm(true)
        lifecycleScope.launch {
            viewModel.ensureWatermarkUrls()
            // The initial list has one entry per item, while a fetched list has one per returned
            // URL and can be empty. A list of empty strings passes this check.
            if (viewModel.watermarkUrls.isEmpty()) {
                ResourceUtils.showToast(R.string.download_failed)
                return@launch
            }
            val downloadUrls = ClaymoreServiceLoader.load(SharePanelController::class.java).resolveUrisFromFragment(
                downloadHost(),
                viewModel.watermarkUrls
            ).await()
            // The toast and the tracked result both follow whether the share service returned any
            // URIs; the tracked value is boolToInt of that.
            if (downloadUrls.isEmpty()) {
                ResourceUtils.showToast(R.string.download_failed)
            } else {
                ResourceUtils.showToast(R.string.download_success)
            }
            trackDownloadResult(downloadUrls.isNotEmpty().boolToInt())
            dismissSafely(this@DetailVideoMoreDialog)
        }

    }

    /**
     * The page under the sheet, which hosts a download: the share service downloads for a
     * LoadFragment/LoadDialogFragment only, and this sheet is neither. As for its events (see
     * trackDownloadConfirm), that page is the fragment that showed the sheet, else the activity it
     * was shown over (the assets page's batch download, a web page's): there, the activity's page in
     * front (resumed) that can host one.
     */
    private fun downloadHost(): Fragment =
        parentFragment ?: activity?.supportFragmentManager?.fragments?.let(::resumedPage) ?: this

    /**
     * Searches depth first in fragment order. Take a resumed page A holding a resumed LoadFragment
     * B: B is returned. If A has no such child, A is returned only when A is itself a LoadFragment
     * or LoadDialogFragment; otherwise the search moves on to A's siblings. This sheet and every
     * page that is not resumed are skipped along with their children.
     */
    private fun resumedPage(fragments: List<Fragment>): Fragment? = fragments.firstNotNullOfOrNull { page ->
        if (page === this || !page.isResumed) null
        else resumedPage(page.childFragmentManager.fragments) ?: page.takeIf { it is LoadFragment || it is LoadDialogFragment }
    }

    /**
     * When accountState is true (equity level 0) this opens the wallet page, keyed by the parent
     * fragment's page host. When it is false or has no value yet, it runs the same download flow
     * as the watermark path, using the URLs without watermark.
     */
    fun onDownloadWithoutWaterMarkClick() {
        trackDownloadConfirm(false)
        val isLogin =
            viewModel.accountState.value == true
        // isLogin holds only accountState's level-0 flag.
        if (isLogin) {
            val walletService =
                ClaymoreServiceLoader.resolve(WalletPageHost::class.java)
            walletService.openWalletPage(
                requireContext(),
                PageInfo(parentFragment?.findPageHost()?.key ?: "")
            )
        } else {
            lifecycleScope.launch {
                viewModel.ensureUrlsWithoutWatermark()
                if (viewModel.watermarkFreeUrls.isEmpty()) {
                    ResourceUtils.showToast(R.string.download_failed)
                    return@launch
                }
                val downloadUrls = ClaymoreServiceLoader.load(SharePanelController::class.java).resolveUrisFromFragment(
                    downloadHost(),
                    viewModel.watermarkFreeUrls
                ).await()
                if (downloadUrls.isEmpty()) {
                    ResourceUtils.showToast(R.string.download_failed)
                } else {
                    ResourceUtils.showToast(R.string.download_success)
                }
                trackDownloadResult(downloadUrls.isNotEmpty().boolToInt())
                // Logs the returned URIs before dismissing.
                Logger.logInfo(this.logTag()) { "下载完成:${downloadUrls}" }
                dismissSafely(this@DetailVideoMoreDialog)
            }
        }
    }

    /**
     * Selection mode changes only the event name; watermark_type is 1 for the watermark download
     * and 0 for the one without.
     */
    private fun trackDownloadConfirm(withWatermark: Boolean) {
        val event = if (viewModel.args.isSelectionMode) {
            Event(
                "selection_download_confirm_click",
                mapOf("watermark_type" to if (withWatermark) 1 else 0)
            )
        } else {
            Event(
                "download_confirm_click",
                mapOf("watermark_type" to if (withWatermark) 1 else 0)
            )
        }
        // Tracked against the parent fragment when there is one, else against the activity; with
        // neither, the event is dropped.
        parentFragment?.let { event.trackFragment(it) } ?: activity?.let { event.trackActivity(it) }
    }

    /**
     * Named like trackDownloadConfirm, and carries the result passed in as result_type.
     */
    private fun trackDownloadResult(resultType: Int) {
        val event = if (viewModel.args.isSelectionMode) {
            Event(
                "selection_download_result",
                mapOf("result_type" to resultType),
            )
        } else {
            Event(
                "download_result",
                mapOf("result_type" to resultType),
            )
        }
        parentFragment?.let { event.trackFragment(it) } ?: activity?.let { event.trackActivity(it) }
    }

    fun onFavoriteClick() {
        lifecycleScope.launch {
            // Without a page host the click does nothing.
            val page = findPageHost() ?: return@launch
            val favoriteUseCase = viewModel.favoriteState.value
            // A missing favorite state counts as not favorite, so fetchFavorite runs;
            // updateFavorite runs only when the state says favorite. Either call's result is
            // awaited, and a failure keeps the sheet open.
            val result = if (favoriteUseCase == null || !favoriteUseCase.isFavorite) {
                uploadHelper.fetchFavorite(this@DetailVideoMoreDialog, page)
            } else {
                uploadHelper.updateFavorite(this@DetailVideoMoreDialog, page)
            }.await()
            if (result.isSuccess) {
                dismissSafely(this@DetailVideoMoreDialog)
            }
        }

    }

    /**
     * Tracks the click, then runs the report only once doAfterLogin reports access as granted.
     */
    fun onReportClick() {
        Event("report_click").trackFragment(this)
        doAfterLogin { granted ->
            onReportConfirmed(this, granted)
        }
    }

    /**
     * Shown on the parent manager rather than childFragmentManager, because this sheet is
     * dismissed right after and its child fragments would go with it.
     */
    private fun onReportConfirmed(dialog: DetailVideoMoreDialog, granted: Boolean) {
        if (granted) {
            val reportDialog = ClaymoreServiceLoader.resolve(ReportDialog::class.java)
            val fragmentManager = dialog.parentFragmentManager
            reportDialog.showDialog(
                fragmentManager,
                ReportParams(ReportParams.Type.REPORT, dialog.viewModel.feedItem)
            )
            dismissSafely(dialog)
        }
    }

    fun onFeedbackClick() {
        doAfterLogin { granted ->
            onFeedbackConfirmed(this, granted)
        }
    }

    /**
     * Same as onReportConfirmed but with the FEEDBACK type.
     */
    private fun onFeedbackConfirmed(dialog: DetailVideoMoreDialog, granted: Boolean) {
        if (granted) {
            val reportDialog = ClaymoreServiceLoader.resolve(ReportDialog::class.java)
            val fragmentManager = dialog.parentFragmentManager
            reportDialog.showDialog(
                fragmentManager,
                ReportParams(ReportParams.Type.FEEDBACK, dialog.viewModel.feedItem)
            )
            dismissSafely(dialog)
        }
    }

    /**
     * Registers ActionItem rows with one binder whose click listener routes to this fragment.
     */
    private fun createActionAdapter(): MultiTypeAdapter {
        val adapter = ListAdapter()
        val binder = ActionItemBinder()
        binder.addListener(ActionItemBinder.ActionClick::class, ActionItemClickListener(this))
        adapter.register(ActionItemBinder.ActionItem::class.java, binder)
        return adapter
    }

    /**
     * Maps each action type to its handler; FAVORITE, DELETE and FEEDBACK reuse the fragment's own
     * click methods.
     */
    inner class ActionItemClickListener(val dialog: DetailVideoMoreDialog) :
        ActionItemBinder.ActionClick {
        override fun onItemClick(item: ActionItemBinder.ActionItem) {
            when (item.type) {
                ActionItemBinder.ActionItem.ActionType.FAVORITE -> {
                    dialog.onFavoriteClick()
                }

                ActionItemBinder.ActionItem.ActionType.ADD_TO_FOLDER -> {
                    // Shows the folder picker in this sheet's child manager for the item id, and
                    // the sheet is dismissed from the picker's callback.
                    val folders = ClaymoreServiceLoader.loadFirst(FolderPicker::class.java)
                    folders.presentFeed(
                        dialog.childFragmentManager,
                        FolderPickerArgs(listOf(dialog.viewModel.feedItem.id)),
                    ) {
                        dismissSafely(dialog)
                    }
                }

                ActionItemBinder.ActionItem.ActionType.REMOVE_FROM_FOLDER -> {
                    // Shows loading and removes the item through the folder service on the IO
                    // dispatcher. Loading is hidden whatever the result.
                    dialog.lifecycleScope.launch {
                        dialog.showLoading()
                        val result = withContext(AppDispatchers.io) {
                            ClaymoreServiceLoader.loadFirst(FolderPicker::class.java)
                                .refreshAssets(listOf(dialog.viewModel.feedItem.id))
                        }
                        dialog.hideLoading()
                        // Only on success is the removed-from-folder event posted, with the folder
                        // id from the args and the asset id.
                        if (result?.isSuccess == true) {
                            EventBus.getDefault().post(
                                RemovedFromFolderEvent(
                                    dialog.viewModel.args.folderId,
                                    listOf(dialog.viewModel.feedItem.asset?.assetId ?: "")
                                )
                            )
                            // The host activity is finished, so the confirmation toast is shown
                            // through withTopActivity.
                            finishHostActivity(dialog)
                            withTopActivity { _ ->
                                ResourceUtils.showToast(R.string.removed_from_folder)
                                true
                            }
                        }
                    }
                }

                ActionItemBinder.ActionItem.ActionType.DELETE -> {
                    dialog.onDeleteClick()
                }
                ActionItemBinder.ActionItem.ActionType.FEEDBACK -> {
                    dialog.onFeedbackClick()
                }
            }
        }
    }
}
