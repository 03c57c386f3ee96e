/*
 * The view model behind an asset feed page, which lists video cards grouped under header cards and
 * supports selection and batch actions on them. Its page type, selection mode, filter and derived
 * flags all come from the launch params when it is built. Pages are fetched by the delegated
 * loader, and fetchData turns each page into cards with one header per non-empty group key. Batch
 * actions read the current selection from the adapter, call AssetRepository and remove the
 * affected items when the call succeeds. EventBus handlers keep the list in step with reports,
 * retries, folder removals and cancelled videos.
 */
package feed.asset

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider
import app.model.Bindable
import feed.ui.CardContract
import feed.item.CardItem
import app.event.Event
import app.executor2.AppDispatchers
import app.favorite.VideoFavoriteViewModel
import app.list.LabeledItem
import app.list.ListViewModel
import app.list.LoadBefore
import app.list.PageData
import app.list.RefreshMode
import app.media.FeedItemBean
import app.paging.ErrorState
import feed.params.FeedPageType
import feed.params.FeedParams
import app.util.setOrPostValue
import app.video.ReportEvent
import app.video.RetryEvent
import app.video.VideoFolder
import app.settings.provider.VideoId
import asset.loader.IAssetDataLoader as AssetDataLoader
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ResponseUtils
import com.pelneren.moss.common.util.isNotNullOrEmpty
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.ThreadMode
import util.time.TimeFormatUtil

/**
 * The loader that this class delegates to, which supplies doLoadDataAsync, is built from the same
 * launch params as the page state.
 */
class AssetFeedModel(val launchParams: FeedParams? = null) : ListViewModel(),
    AssetDataLoader by AssetDataLoader.createLoader(launchParams) {

    class AssetFeedModelFactory(private val params: FeedParams?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AssetFeedModel(ResourceUtils.tryOrNull { params }) as T
        }
    }

    /**
     * This is false when there are no launch params or their page key is not the select dialog
     * key.
     */
    val selectDialogMode = launchParams?.pageKey == FeedPageType.SelectDialog.key
    /**
     * This one LiveData is passed to every card and header built in fetchData, so they all follow
     * the same mode.
     */
    val viewMode = MutableLiveData<SelectionState>(if (selectDialogMode) SelectionState.Selection else SelectionState.Normal)
    /**
     * The filter falls back to All when there are no params or no filter code.
     */
    val filterType = MutableLiveData<FilterType>(launchParams?.filterCode?.let { it.fromCode() } ?: FilterType.All)
    /**
     * Only the three listed keys are recognised, and any other or missing key gives Default.
     */
    val pageType = MutableLiveData(
        when (launchParams?.pageKey) {
            FeedPageType.FolderDetail.key -> FeedPageType.FolderDetail
            FeedPageType.SelectDialog.key -> FeedPageType.SelectDialog
            FeedPageType.CreateResult.key -> FeedPageType.CreateResult
            else -> FeedPageType.Default
        }
    )
    val folderName = launchParams?.folderItem?.dirInfoOrNull?.dirNameValue.orEmpty()
    /**
     * The header title shows only on folder detail pages and is empty on all others.
     */
    val headerTitle = if (pageType.value == FeedPageType.FolderDetail) folderName else ""
    /**
     * These flags are computed once, from the page type set at construction, so later changes to
     * pageType do not update them.
     */
    val isCreateMode = pageType.value == FeedPageType.Default || pageType.value == FeedPageType.CreateResult
    val isFolderLike = pageType.value == FeedPageType.FolderDetail || pageType.value == FeedPageType.CreateResult
    val isBatchEnabled = pageType.value in listOf(FeedPageType.FolderDetail, FeedPageType.Default, FeedPageType.CreateResult)
    val selectAllState = MutableLiveData(false)
    /**
     * observeForever has no lifecycle owner, so every change of this value rebuilds pagingInfo
     * through onSelectAllChanged for as long as the model lives.
     */
    val hasSelection = MutableLiveData(false).also {
        it.observeForever { selected -> onSelectAllChanged(selected) }
    }
    /**
     * The label starts at zero and is rewritten only by updateSelectedCount.
     */
    val countLabel = MutableLiveData<String>("0 ${ResourceUtils.getString(R.string.selected_count_unit)}")

    override var pagingInfo: ErrorState = buildActionBar(hasSelection.value == true)

    val reloadSignal = MutableLiveData<Boolean>()

    /** Whether the folder grid is scrolled away from its top; the container reads it for its header. */
    val isScrolled = MutableLiveData(false)

    /** The folder tab shows only on the plain assets page, not in a folder, a result or the select dialog. */
    fun isFolderTabEnabled(): Boolean = pageType.value == FeedPageType.Default

    /**
     * The selection is recomputed from the adapter on each read, so it reflects the list at the
     * moment of access.
     */
    val selectedVideos: List<CardItem.VideoCard>
        get() = adapter.items.filterIsInstance<CardItem.VideoCard>().filter { it.selected.value == true }

    /**
     * Cards with no assetId2 are skipped, and these ids are sent for deletion and in folder
     * events.
     */
    val selectedTitles: List<String>
        get() = selectedVideos.mapNotNull { it.feedItem.value?.video?.assetId2 }

    /**
     * Selected header cards are included here, so removing this list also removes their headers
     * along with the cards.
     */
    private val selectedItems: List<Any>
        get() = adapter.items.filter {
            when (it) {
                is CardItem.VideoCard -> it.selected.value == true
                is CardContract.CardViewModel -> it.selected.value == true
                else -> false
            }
        }

    fun batchDelete(fragment: Fragment, onSuccess: () -> Unit) {
        // The ids are captured before the launch, while the items to remove are read again only
        // after the call succeeds. A null response does nothing, and a failed one shows an error.
        val ids = selectedTitles
        viewModelScope.launch {
            val resp = AssetRepository.batchDelete(ids)
            if (resp != null && resp.isSuccess) {
                removeItems(selectedItems)
                Event(
                    "selection_delete_confirm",
                    mapOf("video_id_list" to ids.joinToString(","))
                ).trackFragment(fragment)
                ResourceUtils.showToast(R.string.delete_success)
                onSuccess()
            } else if (resp != null) {
                ResponseUtils.showError(resp)
            }
        }
    }

    fun batchFavorite(fragment: AssetContainerFragment, onSuccess: () -> Unit) {
        val videos = selectedVideos
        // If every selected video is already a favorite, the action unfavorites them. For example,
        // with three selected and two favorites, shouldFavorite is true. With nothing selected,
        // all() returns true, so shouldFavorite is false.
        val isAllFavorite = videos.all { it.favoriteEvent.value?.state?.isFavorite == true }
        val shouldFavorite = !isAllFavorite
        val items = selectedItems
        // The favorite events of the selected cards are registered with favoriteViewModel before
        // either list call runs.
        favoriteViewModel.observeAll(fragment, videos.map { it.favoriteEvent })
        viewModelScope.launch(AppDispatchers.fastMain) {
            val result = if (shouldFavorite) favoriteViewModel.fetchFavoriteList(fragment, fragment).await()
            else favoriteViewModel.updateFavoriteList(fragment, fragment).await()
            if (result.isSuccess) {
                // Only favorites are listed: cards that are no longer favorites leave the list.
                if (!shouldFavorite && hasSelection.value == true) {
                    removeItems(items)
                }
                onSuccess()
            }
        }
    }

    fun batchRemoveFromFolder(onSuccess: () -> Unit) {
        // The folder call uses the feed item ids, but the event posted afterwards carries the
        // assetId2 titles. Unlike batchDelete, a null response is also passed to showError.
        val ids = selectedVideos.mapNotNull { it.feedItem.value?.id }
        val titles = selectedTitles
        viewModelScope.launch {
            val resp = AssetRepository.deleteFolder(ids)
            if (resp != null && resp.isSuccess) {
                removeItems(selectedItems)
                // Other models showing the same folder receive this event through
                // onVideoBatchDeleteEvent.
                org.greenrobot.eventbus.EventBus.getDefault().post(VideoFolder(launchParams?.folderItem?.folderIdValue.orEmpty(), titles))
                ResourceUtils.showToast(R.string.remove_from_folder_success)
                onSuccess()
            } else {
                ResponseUtils.showError(resp)
            }
        }
    }

    /**
     * When two or more cards match, the whole list is refreshed. When exactly one matches, it is
     * removed together with its header if it was the only card in its group. When none match,
     * nothing happens.
     */
    fun removeVideos(videoIDs: List<String>) {
        if (videoIDs.isEmpty()) return
        val removedVideos = adapter.items.filterIsInstance<CardItem.VideoCard>()
            .filter { it.feedItem.value?.video?.assetId2?.let { id -> id in videoIDs } == true }
        val removeTargets = mutableListOf<Any>().apply { addAll(removedVideos) }
        when {
            removeTargets.size > 1 -> refresh(true)
            removeTargets.size == 1 -> {
                removeTargets.first()
                    .let { it as? CardItem.VideoCard }
                    .findGroupHeader()
                    ?.let { removeTargets.add(it) }
                removeTargets.also { removeItems(it) }
            }
        }
    }

    fun updateSelectedCount() {
        // Only video cards are counted, and headers never are.
        countLabel.setOrPostValue("${selectedVideos.size} ${ResourceUtils.getString(R.string.selected_count_unit)}")
    }

    private fun onSelectAllChanged(selectAll: Boolean?) {
        pagingInfo = buildActionBar(selectAll == true)
    }

    /**
     * This builds the empty-state description. The selectAll flag picks the filtered title with no
     * subtitle; otherwise the title and subtitle depend on the page type. Its action posts
     * reloadSignal.
     */
    private fun buildActionBar(selectAll: Boolean): ErrorState {
        return ErrorState(
            title = if (selectAll) ResourceUtils.getString(R.string.empty_filtered_title)
            else if (pageType.value == FeedPageType.FolderDetail) ResourceUtils.getString(R.string.empty_folder_title)
            else ResourceUtils.getString(R.string.empty_assets_title),
            subTitle = if (selectAll) "" else when (pageType.value) {
                FeedPageType.FolderDetail -> ResourceUtils.getString(R.string.empty_folder_desc)
                FeedPageType.SelectDialog -> ""
                else -> ResourceUtils.getString(R.string.empty_assets_desc)
            },
            action = { reloadSignal.postValue(true) }
        )
    }

    // Header of this card's group, unless another card of the same group follows it.
    private fun CardItem.VideoCard?.findGroupHeader(): CardContract.CardViewModel? {
        // The scan goes over the whole list, and any later card of the same group clears the
        // header found so far. For example, with [H(a), V1, V2] and V1 as the receiver, H is kept,
        // V1 is skipped, and then V2 clears it, so null is returned. With [H(a), V1], H is
        // returned.
        var lastHeader: CardContract.CardViewModel? = null
        for (item in adapter.items) {
            if (item is CardContract.CardViewModel && item.groupKey == this?.groupKey) {
                lastHeader = item
            } else if (item != this && item is CardItem.VideoCard && item.groupKey == this?.groupKey) {
                lastHeader = null
            }
        }
        return lastHeader
    }

    init {
        setViewModel()
    }

    /**
     * The favorite model is created on first use, which is the first batchFavorite call.
     */
    private val favoriteViewModel by lazy { VideoFavoriteViewModel() }

    override fun pullToRefresh(
        needReset: Boolean,
        isLoadByPullRefresh: Boolean,
    ) {
        // Both flags are ignored, and a pull always calls refresh(true).
        refresh(true)
    }

    override val footerVisible: Boolean get() {
        // The footer is hidden only in the select dialog.
        return pageType.value != FeedPageType.SelectDialog
    }

    fun isActive(): Boolean = true
    // isActive() tells BaseViewModel.registerEventBus that the @Subscribe handlers below listen.
    override val eventBusActive: Boolean get() = isActive()

    override val loadMoreEnabled: Boolean = true

    override suspend fun fetchData(data: PageData, loadParam: LabeledItem): List<Bindable> {
        return withContext(AppDispatchers.fastMain) {
            // Key of the trailing group when its header is selected, so new cards of that group start selected
            val lastHeader =
                    if (loadParam is LoadBefore) adapter.items.lastOrNull { it is CardContract.CardViewModel }
                            ?.let { it as? CardContract.CardViewModel }
                            ?.let { if (it.selected.value == true) it else null }
                            ?.groupKey
                    else null
            // Beans that are not FeedItemBean are dropped, and a create time of zero or less gives
            // an empty date.
            val cardList = data.itemList
                    .mapNotNull { (it as? FeedItemBean)?.let { bean ->
                        CardItem.VideoCard(
                                bean,
                                if (bean.createTimeMillis > 0) TimeFormatUtil.formatDate(bean.createTimeMillis) else "",
                                viewMode
                        ).apply {
                            if (lastHeader.isNotNullOrEmpty() && groupKey == lastHeader) {
                                selected.value = true
                            }
                        }
                    } }
            // groupBy keeps keys in order of first appearance. For example, cards [a1, b1, a2]
            // become [H(a), a1, a2, H(b), b1]. Cards with an empty key come with no header.
            val groupedList = cardList
                    .groupBy { card -> if (card.groupKey.isNotEmpty()) card.groupKey else "" }
                    .flatMap { (key, group) -> buildList<Bindable> {
                        if (key.isNotEmpty()) {
                            add(CardContract.CardViewModel(key, viewMode))
                        }
                        addAll(group)
                    } }
                    .toMutableList()
            // For example, if the list already shows H(a) and the next page starts with a2, the
            // new H(a) is dropped so that a2 continues the existing group under its header.
            if (loadParam !is RefreshMode) {
                // Drop the leading header when the list already shows a header for that group
                (groupedList.firstOrNull() as? CardContract.CardViewModel)?.let { header ->
                    if (adapter.items.any { item -> item is CardContract.CardViewModel && item.groupKey == header.groupKey }) {
                        groupedList.remove(header)
                    }
                }
            }
            groupedList
        }
    }

    override suspend fun loadPage(loadParam: LabeledItem, isRetryIfFull: Boolean): PageData {
        // A null result from the loader becomes an empty PageData.
        return doLoadDataAsync(loadParam, isRetryIfFull) ?: PageData()
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onReportEvent(event: ReportEvent) {
        // Report and retry events both reload the list with refresh(false).
        refresh(false)
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onRetryEvent(event: RetryEvent) {
        refresh(false)
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoBatchDeleteEvent(event: VideoFolder) {
        // The event is acted on only when its folder id equals this page's folder id and it lists
        // at least one video.
        if (event.folderId == launchParams?.folderItem?.folderIdValue && event.videoIds.isNotEmpty()) {
            removeVideos(event.videoIds)
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoCancelEvent(event: VideoId) {
        // Only the first card with a matching assetId2 is removed, along with its header when it
        // was the last card in its group.
        val card = adapter.items
            .firstOrNull { it is CardItem.VideoCard && it.feedItem.value?.video?.assetId2 == event.videoId }
            .let { it as? CardItem.VideoCard }
        if (card != null) {
            val header = card.findGroupHeader()
            if (header != null) {
                removeItems(listOf<Bindable>(header, card))
            } else {
                removeItem(card)
            }
        }
    }

}
