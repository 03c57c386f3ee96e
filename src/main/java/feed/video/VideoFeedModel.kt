/*
 * A list view model that pages short-video feed entries from one of three endpoints, chosen by the
 * config type, and turns them into binder rows while prefetching each video. loadPage builds the
 * request from the stored cursor and either serves an Initial-mode type 1 load from the per-tab
 * cache or calls the network. It then advances the cursor, sets hasMore and caches fresh type 1
 * first pages, and fetchData maps the returned entries to rows. Login and EventBus post, like and
 * delete events refresh types 2 and 3. The account listener is added in init and removed in
 * onCleared.
 */
package feed.video

import account2.AccountManager
import account.listener.AccountListener
import account.UserBean
import app.list.PageData
import app.list.RefreshMode
import app.list.LabeledItem
import app.list.Initial as CacheRefresh
import app.list.ListAdapter
import app.list.ListViewModel
import app.media.FeedItemBean
import app.media.FeedListBean
import app.paging.ErrorState
import app.video.VideoRef
import app.video.VideoToggle
import app.video.VideoIdHolder
import app.model.Bindable as ListItem
import app.ui.multitype.CounterItemBinder
import app.executor2.AppDispatchers
import video.loader.VideoLoader as MediaPrefetcher
import model.VideoModel
import android.net.Uri
import app.util.orDefault
import feed.repo.FeedRepo
import feed.home.HomeTab
import kotlinx.coroutines.withContext
import network.NetworkManager
import network.response.BaseResp
import network.response.StatusInfo
import network.response.isSuccessWithData
import network.response.requireData
import com.google.gson.reflect.TypeToken
import feed.config.FeedConfig
import feed.feedSourceOf
import account.source.LoginFrom
import account.source.LogoutFrom
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class VideoFeedModel(val videoFeedConfig: FeedConfig) : ListViewModel() {
    override var pagingInfo: ErrorState = PageStateFactory.create(this, videoFeedConfig)

    private val adapter2: ListAdapter
    /**
     * Id of the last entry received, sent as currentID; "0" starts from the top and is restored on
     * every RefreshMode load.
     */
    private var cursor = "0"
    /**
     * Written by setHasMore inside loadPage and copied into the returned PageData.
     */
    private var hasMore2 = true
    private val autoLoad = true

    private val loginListener = object : AccountListener{
        override fun onLogin(loginFrom: LoginFrom, user: UserBean) {
            // Only the types whose endpoints are my_likes (3) and my_post (2) reload on login;
            // logout leaves the list as it is.
            if(videoFeedConfig.type == 3 || videoFeedConfig.type == 2){
                refresh(true)
            }
        }

        override fun onLogout(logoutFrom: LogoutFrom, user: UserBean) {

        }

    }

    init{
        // Counter rows are widened when attached, because a staggered grid would otherwise place
        // them in a single column.
        adapter2 = object : ListAdapter(-4, loadMore = loadMoreAction, loadBefore = loadBeforeAction) {
            override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
                // Counter rows take the full width of the staggered grid
                if(holder is CounterItemBinder.CounterViewHolder){
                    if(holder.itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams){
                        val lp = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                        lp.isFullSpan = true
                        holder.itemView.layoutParams = lp
                    }
                }
            }
        }
        adapter2.setHasStableIds(true)
        // Without this registration, CounterItem rows would have no binder to render them.
        adapter2.register(CounterItemBinder.CounterItem::class.java, CounterItemBinder())
        // Each instance adds its own listener, so onCleared must remove it to avoid leaking the
        // model.
        AccountManager.addListener(loginListener)
    }

    override suspend fun fetchData(
        data: PageData,
        mode: LabeledItem
    ): List<ListItem> = withContext(AppDispatchers.fastMain){
        // Runs on AppDispatchers.fastMain; entries that are not FeedItemBean map to null and are
        // dropped, so the row list can be shorter than data.items.
        val items = mutableListOf<ListItem>()
        data.items.forEach{ pageItem ->
            val item = if(pageItem is FeedItemBean){
                // The agent tab uses the template binder, and every other tab uses the plain video
                // binder; both start a video prefetch as each row is built.
                if(videoFeedConfig.tabId == HomeTab.AGENT.tabKey){
                    TemplateVideoItemBinder.Item(
                     sourceBean =  pageItem,
                     extraId = feedSourceOf(videoFeedConfig.type),
                     tabID = videoFeedConfig.tabId?: ""
                    ).apply {
                        (this.eventParams as MutableMap<String, Any>)["tab_id"] = videoFeedConfig.tabId?:""
                        MediaPrefetcher.load(VideoModel(Uri.parse(this.getSourceBean().video?.videoURL.orEmpty())))
                    }
                }else{
                    VideoItemBinder.Item(
                        sourceBean =  pageItem,
                        cardType = feedSourceOf(videoFeedConfig.type),
                        tabID = videoFeedConfig.tabId?: ""
                    ).apply {
                        (this.eventParams as MutableMap<String, Any>)["tab_id"] = videoFeedConfig.tabId?:""
                        MediaPrefetcher.load(VideoModel(Uri.parse(this.feedItem.video?.videoURL.orEmpty())))
                    }
                }
            }else{
                null
            }
            item?.let { items.add(it) }
        }
        items
    }

    override suspend fun loadPage(
        mode: LabeledItem,
        initialLoad: Boolean
    ): PageData {
        if(mode is RefreshMode){
            cursor = "0"
        }
        // Pairs the endpoint path with its query map; an unknown type returns a failed page
        // without touching the network.
        val url = when(videoFeedConfig.type){
            1 -> {
                ("/public/v3/api/multimodal/video/featured/cursor") to (mutableMapOf("type" to "next", "currentID" to cursor, "limit" to 20, "tabID" to (videoFeedConfig.tabId?:"")).apply {
                    if(videoFeedConfig.tabId != null)
                        put("tabID", videoFeedConfig.tabId!!)
                })
            }
            3 -> {
                ("/v3/api/multimodal/video/my_likes") to (mapOf("type" to "next", "currentID" to cursor, "limit" to 20))
            }
            2 -> {
                ("/v3/api/multimodal/video/my_post") to (mapOf("type" to "next", "currentID" to cursor, "limit" to 20, "userID" to (videoFeedConfig.userId ?: "")))
            }
            else ->
                return PageData(success = false)
        }

        // The cache is keyed by tabId, or by an empty key when the tab has none.
        val cacheData = FeedRepo.cachedFeedListBean?.get(videoFeedConfig.tabId?:"")
        var result : BaseResp<FeedListBean> ?= null
        // The cached page is used only for an Initial-mode load of type 1 with a cache hit,
        // wrapped in a locally built status 0 response.
        if(mode is CacheRefresh && videoFeedConfig.type == 1 && cacheData != null){
            result = BaseResp(StatusInfo(0), cacheData)
        }else {
            try {
                // Query values are stringified first, so limit 20 is sent as "20".
                val response = NetworkManager.httpInterface.get(
                           url.first,
                           url.second.mapValues { it.value.toString() },
                           emptyMap(),
                           null
                ).execute()
                // The error body is parsed when the body is absent; a non-success status is
                // reported but still returned to the caller.
                @Suppress("UNCHECKED_CAST")
                result = NetworkManager.converter.fromJson(
                    response.body() ?: response.errorBody()?.string(),
                    object : TypeToken<BaseResp<FeedListBean>>(){}.type
                ) as BaseResp<FeedListBean>
                if(result.isSuccess.not()){
                    NetworkManager.config.reportError(url.first, result.statusInfo?.message?:"")
                }

            } catch (e: Exception) {
                // Any exception becomes a failed BaseResp that carries the exception, so the
                // method never throws to the pager.
                e.printStackTrace()
                NetworkManager.handleError(e, url.first, null)
                result = BaseResp<FeedListBean>(StatusInfo(-9528), null).apply {
                    error = e
                }
            }
        }
        // An empty or failed page leaves the cursor unchanged, so the next load repeats it. For
        // hasMore, a refresh of 9 entries gives true, and 8 entries give false only when
        // endOnShortFirstPage is set; a later page stays true while it is non-empty.
        result?.data?.feedList?.lastOrNull()?.let {
            cursor = it.id
        }

        // A short first page ends paging when the config asks for it
        setHasMore(if(mode is RefreshMode) result?.data?.feedList?.size.orDefault() > 8 || !videoFeedConfig.endOnShortFirstPage
        else !result?.data?.feedList.isNullOrEmpty())

        // Only successful type 1 refreshes with data are cached, and they replace this tab's entry
        // in a newly built map.
        if(mode is RefreshMode && result.isSuccessWithData() && videoFeedConfig.type == 1){
            FeedRepo.cachedFeedListBean = FeedRepo.cachedFeedListBean.orEmpty() + ((videoFeedConfig.tabId?:"") to result.requireData())
        }

        // Success needs a non-null result with isSuccess; hasBefore falls back to false when the
        // response has no data.
        return PageData(
            success = result != null && result.isSuccess,
            hasMore = hasMore2,
            hasBefore = result?.data?.hasPre?:false,
            items = result?.data?.feedList ?: emptyList()
        )
    }

    fun useStaggeredGrid(): Boolean {
        // The feed is always laid out as a staggered grid.
        return true
    }

    override fun onCleared() {
        super.onCleared()
        // Called after super.onCleared, this balances the addListener in init.
        AccountManager.removeListener(loginListener)
    }

    // The post, like and delete handlers below listen once the page registers this model (BaseFragment.onAttach).
    override val eventBusActive: Boolean get() = true

    fun autoLoadEnabled(): Boolean = autoLoad
    /**
     * autoLoad is fixed at true, so load-more is always on.
     */
    override val loadMoreEnabled: Boolean get() = autoLoadEnabled()
    fun listAdapter(): ListAdapter = adapter2
    override val adapter: ListAdapter get() = adapter2
    fun hasMore(): Boolean = hasMore2
    fun setHasMore(value: Boolean){
        hasMore2 = value
    }
    /**
     * A factory is needed because the model's constructor takes the feed config.
     */
    class Factory(private val videoFeedConfig: FeedConfig) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return VideoFeedModel(videoFeedConfig) as T
        }
    }


    /**
     * The handlers run on the main thread, and each one reloads from the first page only for the
     * type its event concerns.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onVideoPostEvent(event: VideoIdHolder) {
        // A new post changes the my_post list, so only type 2 refreshes.
        if (videoFeedConfig.type == 2) {
            refresh(true)
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onVideoLikeEvent(event: VideoToggle) {
        // A like toggle changes the my_likes list, so only type 3 refreshes.
        if (videoFeedConfig.type == 3) {
            refresh(true)
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onVideoDeleteEvent(event: VideoRef) {
        // A deleted video leaves the my_post list, so type 2 refreshes.
        if (videoFeedConfig.type == 2) {
            refresh(true)
        }
    }
}
