/*
 * Backs one video or image-batch detail page, starting from the feed item it was opened with and
 * refreshing it through VideoRepo. itemBean is where each item update is written, and every value
 * set on it rebuilds itemHolder, from which most display LiveData are mapped. fetchItemDetail
 * loads on the IO dispatcher and then writes itemBean, listData, changeIndex and pageState back on
 * the ViewModel scope. Several derived LiveData stay active through empty observeForever
 * observers, so their values are current even before a view observes them. Many later getters only
 * expose the same LiveData under the names the bindings read.
 */
package video.detail

import account.UserBean
import account2.AccountManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.pelneren.moss.common.util.ResourceUtils
import detail.videoaction.getLikeCountText
import androidx.lifecycle.viewModelScope
import app.bindings.ChangeIndex
import app.create.GenerationStatus
import app.create.toContentBlock as toGenerationStatus
import app.executor2.AppDispatchers
import app.log.LogFlags
import app.log.Logger
import app.media.AssetType
import app.imagedetail.ImageDetailItemDelegate
import app.imagedetail.ImageDetailItemFragment
import app.media.FeedItemBean
import app.media.ItemDetailBean as ItemDetailResponse
import app.model.ErrorCode
import app.model.Bindable as ListItem
import app.paging.TextState as ContentState
import app.paging.ErrorState
import app.paging.LoadingState
import app.paging.PageViewModel
import app.paging.PagingAction
import app.paging.PagingData
import app.media2.toMediaItem
import app.player2.MediaItem
import app.state.StateHolder
import app.util.combineLatest2
import app.util.mainHandler
import app.util.ifNullOrEmpty
import app.util.orDefault
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.common.util.stringOf as getString
import com.pelneren.moss.common.util.isNotNullOrEmpty
import detail.videoaction.BottomActionContract
import detail.videoaction.DetailActionContract
import detail.videoaction.FeedItemViewModel
import detail.videoaction.RightActionContract
import detail.videoaction.VideoRightActionButtonDelegate
import detail.videoaction.VideoTagModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.response.BaseResp
import network.response.isSuccessWithData
import network.response.requireData
import org.greenrobot.eventbus.EventBus
import video.detail.list.PlaylistItemDelegate
import video.detail.list.VideoDetailItemDelegate
import app.video.VideoRef as VideoDeletedEvent
import video.repo.VideoRepo
import page.PageInfo

/**
 * Implements the bottom-bar, right-button and action-host contracts, mostly by forwarding to the
 * two delegates below; detailItem supplies the initial bean and the entrance scene.
 */
internal class DetailItemViewModel(val detailItem: VideoDetailItemFragment.Item) : PageViewModel(),
    BottomActionContract.BottomActionModel, RightActionContract.ButtonState, DetailActionContract.ActionHost {

    companion object {
        const val TAG = "VideoDetailItemViewModel"
    }

    var initialized: Boolean = false
        private set

    /**
     * Both delegates are built once from the bean the page was opened with, and they are not
     * rebuilt when itemBean later changes.
     */
    private val videoActions = FeedItemViewModel(detailItem.itemBean)
    private val assetActions = VideoRightActionButtonDelegate(detailItem.itemBean)

    /**
     * The seed wraps detailItem.itemBean itself, but the itemBean observer below replaces it with
     * StateHolder(bean.feedItem) as soon as it registers.
     */
    override val itemHolder: MutableLiveData<StateHolder> = MutableLiveData(StateHolder(detailItem.itemBean))

    /**
     * An empty observer that keeps isSelf active; it is held in a field so onCleared can remove
     * this same instance.
     */
    private val isSelfObserver = Observer<Boolean> { }

    // 是否为我自己的视频
    override val isSelf: MediatorLiveData<Boolean> by lazy {
        // Compares the shown item's authorId with the logged-in user's id on every change of
        // either source; when both are missing, null equals null and the result is true.
        MediatorLiveData(false).combineLatest2(itemHolder, AccountManager.userTransform) { holder: StateHolder?, user: UserBean? ->
            holder?.data?.itemDetail?.authorId == user?.userId
        }.apply {
            observeForever(isSelfObserver)
        }
    }

    /**
     * The forever observers are removed before super.onCleared, so the ViewModel is detached from
     * the delegates' LiveData first.
     */
    override fun onCleared() {
        isSelf.removeObserver(isSelfObserver)
        assetActions.reuseEnabled.removeObserver(assetActions.reuseEnabledObserver)
        videoActions.reuseEnabled.removeObserver(videoActions.reuseObserver)
        super.onCleared()
    }

    // 仅在详情加载完成后更新，且只在值变化时更新
    val assetTypeState: MediatorLiveData<AssetType?> = MediatorLiveData<AssetType?>().apply {
        // Holders whose data is not yet loaded are ignored, so the unloaded opening bean never
        // sets a type; a reload that yields the same type, such as VIDEO then VIDEO, sets nothing.
        addSource(itemHolder) { holder ->
            if (holder.data.isLoaded) {
                val newValue = holder.data.assetType
                if (newValue != value) {
                    value = newValue
                }
            }
        }
        // A MediatorLiveData only runs its addSource callbacks while it has an active observer, so
        // this empty observer keeps the value current for readers like itemStateMediator.
        observeForever { }
    }

    /**
     * True only when postStatus2 is exactly 1; a missing video maps to false.
     */
    val isPublicState: LiveData<Boolean?> = itemHolder.map<StateHolder, Boolean?> { it.data.video?.postStatus2 == 1 }.apply {
        observeForever { }
    }

    /**
     * True once the item carries at least one sub-item; null or empty items map to false.
     */
    val isPlaylistState: LiveData<Boolean?> = itemHolder.map<StateHolder, Boolean?> { it.data.items?.isNotEmpty() == true }.apply {
        observeForever { }
    }

    /**
     * Computed once during construction from isPlaylistState's value at that moment; afterwards
     * only setCurrentPlayUrl changes it. playlistItems and fetchItemDetail read it.
     */
    var currentId: String = if (isPlaylistState.value == true) detailItem.itemBean.video?.id ?: "" else ""

    /**
     * Because observeForever delivers the current value at once, itemHolder is already rebuilt
     * from the opening bean during construction, and every later itemBean assignment does the
     * same.
     */
    val itemBean: MutableLiveData<FeedItemBean> = MutableLiveData(detailItem.itemBean).apply {
        observeForever { bean ->
            Logger.logDebug(TAG, LogFlags(true)) { "videoItemBean: $bean" }
            itemHolder.value = StateHolder(bean.feedItem)
        }
    }

    /**
     * Uses the feed item's conversion while the bean has no itemDetail, and the full bean's
     * conversion once it has one.
     */
    val generationStatus: LiveData<GenerationStatus> = itemBean.map { bean ->
        Logger.logDebug(TAG, LogFlags(true)) { "createStatus: $bean" }
        if (bean.itemDetail == null) {
            bean.feedItem.toGenerationStatus()
        } else {
            bean.toGenerationStatus()
        }
    }.apply {
        observeForever { }
    }

    /**
     * Starts with one model for the whole bean only when that bean already has sub-items;
     * otherwise the first page is empty.
     */
    val listData: MutableLiveData<PagingData> = MutableLiveData(
        PagingData(PagingAction.Refresh, mutableListOf<ListItem>().apply {
            if (detailItem.itemBean.items?.isNotEmpty() == true) {
                add(VideoDetailItemDelegate.VideoDetailItemModel(detailItem.itemBean))
            }
        })
    )

    val title: LiveData<String> = itemHolder.map {
        it.data.itemDetail?.title ?: ""
    }

    /**
     * The selected flag is fixed when the list is mapped. Changing currentId alone does not
     * re-emit, so selection refreshes only when listData changes.
     */
    val playlistItems: LiveData<List<PlaylistItemDelegate.PlaylistItemModel>> = listData.map { data ->
        data.items.filterIsInstance<VideoDetailItemDelegate.VideoDetailItemModel>().map { model ->
            PlaylistItemDelegate.PlaylistItemModel(model.bean).apply {
                selected.value = model.bean.itemDetail?.videoId == currentId
            }
        }
    }

    /**
     * Set by fetchItemDetail to the position of currentId; pageIndicator shows it one-based.
     */
    val changeIndex = MutableLiveData<ChangeIndex>()

    /** The images of an image batch, one page each; empty for a single video. */
    val imageItems: LiveData<List<ImageDetailItemDelegate.ImageDetailItemModel>> = itemBean.map { bean ->
        bean.items?.map { ImageDetailItemDelegate.ImageDetailItemModel(it) } ?: emptyList()
    }

    /** Playback starts by itself once the page shows a finished video. */
    val isAutoPlay = MutableLiveData(true)

    /** A double tap likes only a finished video. */
    val isDoubleTapEnabled: LiveData<Boolean> = generationStatus.map { it is GenerationStatus.Success }

    /** True while the user drags the progress slider. */
    val isDragging = MutableLiveData(false)

    // 仅在播放地址变化时重新生成媒体项
    val mediaItem: MediatorLiveData<MediaItem?> = MediatorLiveData<MediaItem?>().apply {
        // A new MediaItem is built only when the bean's videoUrl2 differs from the current item's
        // url, so a reload with the same URL keeps the existing MediaItem and its state.
        addSource(itemBean) { bean ->
            if (bean.video?.videoUrl2 != value?.video?.url()) {
                val newValue = bean.toMediaItem()
                if (newValue != value) {
                    value = newValue
                }
            }
        }
    }

    /**
     * Each side defaults to 1 when missing, and multiplying by 1.0 keeps the division fractional:
     * 1080 by 1920 gives 0.5625, and no media gives 1.0.
     */
    val aspectRatio: LiveData<Double> = mediaItem.map { media ->
        media?.progress?.width.orDefault(1) * 1.0 / media?.progress?.height.orDefault(1)
    }.apply {
        observeForever { }
    }

    /** A video wider than high plays in landscape. */
    val isLandscapeFlow: LiveData<Boolean> = aspectRatio.map { it > 1.0 }

    /** The video's distance from the bottom, moved while the info sheet slides over it (px). */
    val videoMarginBottom = MutableLiveData(0)

    // 缓冲持续 500ms 后才显示加载
    val showLoading: MutableLiveData<Boolean> = MutableLiveData(false).also { liveData ->
        val showRunnable = Runnable { liveData.value = true }
        // Each new MediaItem's isBuffering is observed. A true value schedules showRunnable 500 ms
        // later, and a false value cancels it and hides the loading state, so buffering shorter
        // than 500 ms never shows it.
        mediaItem.observeForever { media ->
            media?.isBuffering?.observeForever { buffering ->
                if (buffering == true) {
                    mainHandler.postDelayed(showRunnable, 500L)
                } else {
                    mainHandler.removeCallbacks(showRunnable)
                    liveData.value = false
                }
            }
        }
    }

    /**
     * Empty for zero or one playlist item; otherwise the one-based index over the size, e.g. index
     * 2 of 5 items gives "3/5".
     */
    val pageIndicator: MediatorLiveData<String> = MediatorLiveData("").combineLatest2(changeIndex, playlistItems) { index: ChangeIndex?, list: List<PlaylistItemDelegate.PlaylistItemModel>? ->
        if ((list?.size).orDefault(0) <= 1) {
            ""
        } else {
            "${index?.let { it.index + 1 }}/${list?.size}"
        }
    }

    /**
     * Shown only when there is indicator text and the item is a playlist.
     */
    val showPageIndicator: MediatorLiveData<Boolean> = MediatorLiveData(false).combineLatest2(pageIndicator, isPlaylistState) { text: String?, isPlaylist: Boolean? ->
        !text.isNullOrEmpty() && isPlaylist == true
    }

    val currentPage = MutableLiveData(0)

    /**
     * Fixed for the life of the ViewModel; showTitle, showAvatar, showName, forwardMode and
     * isLabelVisible all hinge on it.
     */
    val isAssets: Boolean = detailItem.entranceScene == "assets" || detailItem.entranceScene == "folder"

    override val showTitle: MutableLiveData<Boolean> = MutableLiveData(!isAssets)

    val showAvatar: LiveData<Boolean> = itemHolder.map {
        !isAssets && it.data.author?.avatar.isNotNullOrEmpty()
    }

    val showName: LiveData<Boolean> = itemHolder.map {
        !isAssets && it.data.author?.name.isNotNullOrEmpty()
    }

    /**
     * fetchItemDetail compares this against "assets" only, so a "folder" entrance takes the
     * non-assets branch even though isAssets is true.
     */
    override val itemType: String? = detailItem.entranceScene

    val isSelfItem: LiveData<Boolean> = isSelf.map { it }

    /**
     * Triggered by itemHolder but reads currentItemBean(), which is that holder's data when the
     * mapping runs.
     */
    val promptText: LiveData<String> = itemHolder.map {
        currentItemBean()?.itemDetail?.prompt ?: ""
    }

    val description: LiveData<CharSequence> = itemHolder.map {
        // Falls back to the string resource when the description is null or empty.
        currentItemBean()?.itemDetail?.description.ifNullOrEmpty(getString(R.string.vy))
    }

    val authorName: LiveData<String?> = itemBean.map { it.author?.name }

    val authorAvatar: LiveData<String?> = itemBean.map { it.author?.avatar }

    val isFollow = MutableLiveData(false)

    val showFollow: LiveData<Boolean> = isFollow.map { !it }

    /**
     * Each tag is paired with the item's videoId; an item with no tags yields an empty list.
     */
    override val tagsState: LiveData<List<VideoTagModel>> = itemHolder.map { holder ->
        holder.data.itemDetail?.tags?.map { tag ->
            VideoTagModel(holder.data.itemDetail?.videoId ?: "", tag)
        } ?: ArrayList()
    }

    /**
     * These contract members forward to the delegates; the nested LiveData<LiveData<...>> values
     * must be unwrapped by the consumer.
     */
    override val coverVisible: LiveData<Boolean>
        get() = assetActions.coverVisible
    override val imageVisible: LiveData<LiveData<Boolean>>
        get() = assetActions.imageVisible
    override val reuseState: LiveData<LiveData<Boolean>>
        get() = assetActions.reuseState
    override val titleText: LiveData<LiveData<String>>
        get() = assetActions.titleText

    override val canFavorite: LiveData<Boolean>
        get() = videoActions.canFavorite
    override val canShare: LiveData<Boolean>
        get() = videoActions.canShare
    override val subtitleText: LiveData<String>
        get() = videoActions.subtitleText

    override val item: MutableLiveData<StateHolder>
        get() = itemHolder
    override val reuseEnabled: LiveData<Boolean>
        get() = videoActions.reuseEnabled
    override val caption: String?
        get() = videoActions.caption
    override val imageVisible2: LiveData<Boolean>
        get() = videoActions.imageVisible2
    override val titleText2: LiveData<String>
        get() = videoActions.titleText2
    override val buttonEnabled2: LiveData<Boolean>
        get() = videoActions.buttonEnabled2
    override val buttonEnabled: LiveData<Boolean>
        get() = assetActions.buttonEnabled

    // names the detail page reads these by
    val currentVideo: FeedItemBean? get() = currentItemBean()
    val currentPlayUrl: MutableLiveData<StateHolder> get() = itemHolder
    val pageIndex: MutableLiveData<ChangeIndex> get() = changeIndex
    val itemStateMediator: MediatorLiveData<AssetType?> get() = assetTypeState
    /**
     * A new EntranceInfo is built on each read, with no page info and the entrance scene as share
     * scene.
     */
    val entranceInfo: EntranceInfo get() = EntranceInfo(null, detailItem.entranceScene)
    fun loadDetail() = fetchItemDetail()
    val configFlow: MutableLiveData<StateHolder> get() = itemHolder
    val pagingFlow: MutableLiveData<PagingData> get() = listData
    val videoRatioFlow: LiveData<Double> get() = aspectRatio
    fun sceneName(): String = detailItem.entranceScene.orEmpty()
    fun scene(): String? = detailItem.entranceScene
    /**
     * Updates only currentId; playlist selection follows on the next listData change.
     */
    fun setCurrentPlayUrl(id: String) {
        currentId = id
    }

    /** Where the page was opened from: its page (when known) and the scene the share link names. */
    // the names VideoDetailBinding (detail_video_item_fragment) reads as its bottomViewModel
    val isLabelVisible: Boolean get() = isAssets
    /**
     * A snapshot read of the margin; contentOffset is the observable form.
     */
    val overlayHeight: Int? get() = videoMarginBottom.value
    val contentOffset: MutableLiveData<Int> get() = videoMarginBottom
    /**
     * Cover URL of the shown video, or an empty string when there is none.
     */
    val iconUrl: LiveData<String> = itemBean.map { it.video?.coverURL.orEmpty() }
    val avatarUrl: LiveData<String?> get() = authorAvatar
    val badgeText: LiveData<String> get() = pageIndicator
    val badgeVisible: LiveData<Boolean> get() = showPageIndicator
    val hintText: LiveData<String> get() = promptText
    /**
     * True whenever the prompt text is non-empty.
     */
    val hintVisible: LiveData<Boolean> = promptText.map { it.isNotEmpty() }
    /** Own assets (assets/folder scene) show the info row in place of the bottom bar. */
    val forwardMode: LiveData<Boolean> = MutableLiveData(isAssets)
    // as the like count, from the loaded video (canShare follows the item the page was opened with)
    val shareVisible: LiveData<Boolean> = itemHolder.map { it.bean.video?.isStatusInGroupC == true }
    // the like count of the loaded video (titleText follows the item the page was opened with, a link's placeholder)
    val rowTitle: LiveData<LiveData<String>> = itemHolder.map { holder ->
        holder.likeState.map { it.getLikeCountText().ifEmpty { ResourceUtils.getString(R.string.detail_like) } }
    }
    val iconVisible: LiveData<Boolean> get() = showAvatar
    val rowVisible: LiveData<Boolean> get() = showName
    /**
     * True for an image batch, i.e. when imageItems holds at least one page.
     */
    val imageMode: LiveData<Boolean> = imageItems.map { it.isNotEmpty() }
    /**
     * Both getters re-emit the same isDoubleTapEnabled object on each holder change, so binders
     * re-attach to one source.
     */
    val likeEnabled: LiveData<LiveData<Boolean>> = itemHolder.map { isDoubleTapEnabled }
    val likeVisible: LiveData<LiveData<Boolean>> = itemHolder.map { isDoubleTapEnabled }
    /** No playback speed is set on this page, so the label stays hidden (empty). */
    val speedText: LiveData<String> = MutableLiveData("")
    val items: LiveData<List<ImageDetailItemDelegate.ImageDetailItemModel>> get() = imageItems
    /** The post action: while the item's post state says the user's own video can be posted, once it is made. */
    val actionVisible: LiveData<Boolean> = MediatorLiveData(false).combineLatest2(reuseState.switchMap { it }, generationStatus) { canPost: Boolean?, status: GenerationStatus? ->
        canPost == true && status is GenerationStatus.Success
    }
    /** The image pager's pages (ImageDetailPagerAdapter): one ImageDetailItemFragment for each image. */
    val pagingData: LiveData<PagingData> = imageItems.map { list ->
        PagingData(PagingAction.Refresh, list.map { ImageDetailItemFragment.Item(it.itemBean) })
    }
    val currentIndex: MutableLiveData<ChangeIndex> get() = changeIndex
    val stateHolder: MutableLiveData<StateHolder> get() = itemHolder

    class EntranceInfo(val pageInfo: PageInfo?, val shareScene: String?)

    /**
     * Returns the bean inside the current holder, which follows the last itemBean assignment or
     * the single-item case in fetchItemDetail.
     */
    fun currentItemBean(): FeedItemBean? {
        return itemHolder.value?.data
    }

    /**
     * 从播放列表中移除视频，移除后列表为空时返回 false
     */
    fun removeVideo(videoID: String): Boolean {
        // The index is searched over all list items, but only VideoDetailItemModel entries are
        // kept. With items a, b, c, removing b gives index 1, the remaining a and c, and
        // DeleteItem(1).
        val index = listData.value?.items?.indexOfFirst { it.id.toString() == videoID }
        if (index != null && index != -1) {
            val remaining = listData.value?.items
                ?.filterIsInstance<VideoDetailItemDelegate.VideoDetailItemModel>()
                ?.filter { it.id.toString() != videoID }
                ?: ArrayList()
            // Refuses to empty the list: the caller gets false and nothing changes. An id that is
            // not found changes nothing and returns true.
            if (remaining.isEmpty()) {
                return false
            }
            // itemBean is updated before listData, so itemHolder and the mapped state already
            // reflect the shorter list when the delete action arrives.
            itemBean.value = itemBean.value?.copy(items = remaining.map { it.bean })
            listData.value = PagingData(PagingAction.DeleteItem(index), remaining)
        }
        return true
    }

    /**
     * 加载详情
     */
    fun fetchItemDetail() {
        // The request runs on AppDispatchers.io, while all LiveData writes happen back in
        // viewModelScope after withContext returns.
        viewModelScope.launch {
            val bean = itemBean.value
            // The loading state is shown only while nothing is loaded, so a refresh of a loaded
            // item keeps its content on screen.
            if (bean != null && !bean.isLoaded) {
                pageState.value = LoadingState()
            }
            val result: BaseResp<ItemDetailResponse>?
            if (itemType != "assets") {
                result = withContext(AppDispatchers.io) {
                    VideoRepo.getDetail(detailItem.itemBean, detailItem.entranceScene)
                }
                // A success without a video counts as failure. An error with retry is shown only
                // while nothing is loaded; otherwise the failure leaves the page as it was.
                if (result.isSuccessWithData && result.requireData.video != null) {
                    itemBean.value = result.requireData.video
                    pageState.value = ContentState()
                } else {
                    val current = itemBean.value
                    if (current != null && !current.isLoaded) {
                        pageState.value = ErrorState(action = { fetchItemDetail() })
                    }
                }
            } else {
                result = withContext(AppDispatchers.io) {
                    VideoRepo.getDetail(detailItem.itemBean, detailItem.entranceScene)
                }
                if (result.isSuccessWithData && result.requireData.video != null) {
                    val data = result.requireData.video
                    // Nothing is written unless the response has either a detail or sub-items.
                    if (data?.itemDetail != null || data?.items != null) {
                        listData.value = PagingData(
                            PagingAction.Refresh,
                            data.items?.map { VideoDetailItemDelegate.VideoDetailItemModel(it) } ?: ArrayList()
                        )
                        itemBean.value = result.requireData.video
                        // indexOfFirst yields -1 when currentId is not among the items; 0 is used
                        // only when items is null.
                        changeIndex.value = ChangeIndex(
                            data.items?.indexOfFirst { it.itemDetail?.videoId == currentId } ?: 0
                        )
                        if (data.items?.size == 1) {
                            // This runs after the itemBean assignment has already rebuilt
                            // itemHolder from the whole bean, so for a one-item batch the page
                            // shows that single item instead.
                            itemHolder.value = StateHolder(data.items!![0].feedItem)
                        }
                        pageState.value = ContentState()
                    }
                } else {
                    val current = itemBean.value
                    if (current != null && !current.isLoaded) {
                        pageState.value = ErrorState(action = { fetchItemDetail() })
                    }
                }
            }
            // Checked after either branch, so a deleted-video code announces the opening item's
            // videoId even when the page keeps its old content.
            if (result?.info?.code == ErrorCode.VIDEO_DELETED.value) {
                EventBus.getDefault().post(VideoDeletedEvent(detailItem.videoId))
            }
        }
    }

    /**
     * Builds the ViewModel for the given item whatever class is requested; the unchecked cast
     * assumes callers ask for DetailItemViewModel.
     */
    class Factory(private val item: VideoDetailItemFragment.Item) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DetailItemViewModel(item) as T
        }
    }
}
