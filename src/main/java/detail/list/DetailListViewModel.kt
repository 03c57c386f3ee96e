/*
 * Backs a scrollable video detail list that starts from the single video in DetailArgs and pages
 * outward in both directions. loadPage picks a request path and query map from the entry scene,
 * using preCursor for previous loads and nextCursor otherwise, and turns the response into
 * PageData. fetchData keeps feed items whose video is ready, wraps them as detail items and starts
 * loading each video. setData, appendData and refreshData rewrite listState with a paging action
 * and point scrollState at the item whose id matches currentVideoId. onDataLoaded then moves the
 * cursor for the direction just loaded, and removeVideo deletes one item and can shift a cursor.
 */
package detail.list

import account2.AccountManager
import model.VideoModel
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bindings.ChangeIndex
import app.executor2.AppDispatchers
import app.list.LabeledItem
import app.list.PageData
import app.list.LoadBefore as PreviousLoad
import app.media.FeedItemBean
import app.media.FeedListBean
import app.paging.PagingAction
import app.paging.PagingData
import app.paging.PagingViewModel
import android.net.Uri as UriUtils
import app.util.orDefault
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.withContext
import network.NetworkManager
import network.response.BaseResp
import network.response.StatusInfo
import video.detail.VideoDetailItemFragment as BaseFeedBinding
import video.dialog.DetailArgs
import video.loader.VideoLoader
import app.model.Bindable

class DetailListViewModel(
    val detailArgs: DetailArgs
) : PagingViewModel() {

    /**
     * Subclassing TypeToken keeps the full generic type BaseResp<FeedListBean> available at
     * runtime, so the converter can parse the response with its payload type.
     */
    class ApiResponseTypeToken : TypeToken<BaseResp<FeedListBean>>()

    /**
     * Both directions start open when no feed item was passed, or when the first item's video is
     * in status group C; otherwise the list starts as a single video with paging closed.
     */
    override var hasMore: MutableLiveData<Boolean> =
        MutableLiveData(
            when {
                detailArgs.feedItem == null -> true
                detailArgs.feedItem?.firstItemOrSelf()?.video?.isStatusInGroupC == true -> true
                else -> false
            }
        )

    /**
     * Uses the same rule as hasMore, so both directions always start open or closed together.
     */
    override var hasBefore: MutableLiveData<Boolean> =
        MutableLiveData(
            when {
                detailArgs.feedItem == null -> true
                detailArgs.feedItem?.firstItemOrSelf()?.video?.isStatusInGroupC == true -> true
                else -> false
            }
        )

    /**
     * Entries that are not FeedItemBean, and items whose isAnyVideoReady is not true, are dropped,
     * so a page of 20 with 3 unready videos yields 17 items.
     */
    override suspend fun fetchData(
        pageData: PageData,
        loadType: LabeledItem
    ): List<Bindable> {
        return withContext(AppDispatchers.fastMain) {
            pageData.itemList
                .filterIsInstance<FeedItemBean>()
                .filter { it.isAnyVideoReady() == true }
                .map { feedItem ->

                    val id = feedItem.video?.assetId2.orDefault(feedItem.itemIdValue)

                    // The id comes from assetId2, with itemIdValue as the orDefault fallback. The
                    // scene and bookmark flag come from the args, and a missing folder becomes an
                    // empty string.
                    BaseFeedBinding.Item(
                        videoId = id,
                        itemBean = feedItem,
                        entranceScene = detailArgs.scene,
                        isBookmarked = detailArgs.isBookmarkedValue,
                        folderId = detailArgs.folder ?: "",
                    ).also {
                        // Parse video URL, falling back to an empty Uri
                        val videoUri = feedItem.video?.videoUrl2?.let { url -> UriUtils.parse(url) } ?: Uri.EMPTY
                        // The load is requested while the page is still being mapped, once for
                        // each kept item per fetch; an item without a URL still gets a call, with
                        // Uri.EMPTY.
                        VideoLoader.load(
                            VideoModel(
                                videoUri
                            )
                        )
                    }
                }
        }
    }

    /**
     * Handles a previous page: new items go in front of the existing list, and InsertOldest
     * carries the count inserted. For example, 5 new items on a list of 10 give 15, with the old
     * first item now at index 5.
     */
    override fun setData(result: List<Bindable>) {
        val previousCount = result.size
        val existingItems = listState.value?.items ?: emptyList()
        listState.value = PagingData(
            action = PagingAction.InsertOldest(previousCount),
            items = result + existingItems,
        )
        // Recomputes the current video's index after the prepend; in the example above it moves
        // from 0 to 5, and falls back to 0 only when the list is null.
        scrollState.value = ChangeIndex(
            listState.value?.items?.indexOfFirst {
                it.id == currentVideoId.toLong()
            } ?: 0
        )
    }

    /**
     * Both cursors start at the opened feed item's id, or an empty string when none was passed, so
     * the first previous and next requests are anchored on the same item.
     */
    private var preCursor: String = detailArgs.feedItem?.itemIdValue ?: ""
    private var nextCursor: String = detailArgs.feedItem?.itemIdValue ?: ""

    override suspend fun loadPage(
        loadType: LabeledItem,
        couldReachEnd: Boolean
    ): PageData {

        // Only a PreviousLoad reads preCursor and sends "pre"; any other load type sends "next"
        // with nextCursor.
        val isPrev = loadType is PreviousLoad
        val direction = if (isPrev) "pre" else "next"
        val cursor = if (isPrev) preCursor else nextCursor

        // Each known scene maps to an endpoint path and a query map, and all of them ask for 20
        // items from the cursor. An unknown scene gives null, which the run block below turns into
        // a one-item page.
        val requestConfig = when (detailArgs.scene) {
            "assets" -> {
                "/v4/api/multimodal/video/my/batchCursor" to mapOf(
                    "type" to direction,
                    "currentID" to cursor,
                    "limit" to 20,
                    "sortType" to 4,
                    "filterType" to detailArgs.filter.orDefault(1),
                    "isOnlyPing" to false,
                    "userID" to AccountManager.currentUser?.userId.orEmpty(),
                    "isBookmarked" to detailArgs.isBookmarkedValue,
                )
            }

            "folder" -> {
                "/v1/api/multimodal/video/folder/cursor" to mapOf(
                    "type" to direction,
                    "currentID" to cursor,
                    "limit" to 20,
                    "folderID" to detailArgs.folder.orEmpty(),
                    "sortType" to 4,
                    "isOnlyPing" to false,
                    "isBookmarked" to detailArgs.isBookmarkedValue,
                )
            }

            "featured" -> {
                "/public/v3/api/multimodal/video/featured/cursor" to mapOf(
                    "type" to direction,
                    "currentID" to cursor,
                    "limit" to 20,
                    "tabID" to (detailArgs.tab ?: ""),
                )
            }

            "like" -> {
                "/v3/api/multimodal/video/my_likes" to mapOf(
                    "type" to direction,
                    "currentID" to cursor,
                    "limit" to 20,
                )
            }

            "post" -> {
                "/v3/api/multimodal/video/my_post" to mapOf(
                    "type" to direction,
                    "currentID" to cursor,
                    "limit" to 20,
                )
            }
            else -> null
        }

        // For a known scene the request runs with a blocking execute() call. A null body falls
        // back to the error body text, so a server error payload is still parsed as BaseResp.
        val rsp: BaseResp<FeedListBean> = requestConfig?.let { config ->
            val endpoint = config.first
            val parameters = config.second
            try {
                // Every query value is turned into a string before sending, so 4 becomes "4" and
                // false becomes "false".
                val response = NetworkManager.httpInterface.get(
                    endpoint,
                    parameters.mapValues { it.value.toString() },
                    emptyMap(),
                    null
                ).execute()
                val json = response.body() ?: response.errorBody()?.string()

                // Convert JSON String -> BaseResp<T>,
                // handle success and failure cases
                val rsp: BaseResp<FeedListBean> =  NetworkManager.converter.fromJson(
                    json, ApiResponseTypeToken().type
                )
                // An unsuccessful but parsed response is reported with its endpoint and message,
                // which is empty when the info has none, and is still returned.
                if (!rsp.isSuccess) {
                    NetworkManager.config.reportError(
                        endpoint,
                        rsp.info?.messageOrNull ?: "",
                    )
                }
                rsp
            } catch (e: Exception) {
                // Any exception in the request or in parsing is printed and passed to handleError.
                // It is then replaced by a failure response with a fixed status code that keeps
                // the exception in error.
                e.printStackTrace()
                NetworkManager.handleError(e, endpoint, null)
                BaseResp<FeedListBean>(StatusInfo(code = -9528), null).apply {
                    error = e
                }
            }
        } ?: run {
            // No paged source for this scene: show only the opened video
            val items = listOf(detailArgs.feedItem ?: FeedItemBean(detailArgs.videoIdValue))
            // Returns from loadPage itself, skipping the response handling below. When no feed
            // item was passed, the single item is a bare FeedItemBean built from the video id.
            return PageData(
                isSuccess = true,
                isNextAvailable = false,
                itemList = items
            )
        }
        // Success takes both flags from the payload, reading a missing payload or flag as false
        // and a missing list as empty.
        return if (rsp.isSuccess) {
            val feedListBean = rsp.payload
            val list = feedListBean?.feedList ?: emptyList()
            val hasMore = feedListBean?.isNextAvailable == true
            val hasBefore = feedListBean?.isPreAvailable == true
            PageData(
                isSuccess = true,
                isNextAvailable = hasMore,
                isPreAvailable = hasBefore,
                itemList = list,

                )
        }else {
            // On failure the current hasMore and hasBefore values are passed back unchanged, so a
            // failed page does not close either direction.
            PageData(
                isSuccess = false,
                isNextAvailable = hasMore.value?:false,
                isPreAvailable = hasBefore.value?:false,
                itemList = mutableListOf()
            )
        }

    }

    /**
     * Starts with one Refresh item for the opened video, so the list has its entry video before
     * any page loads.
     */
    val listState = MutableLiveData(
        PagingData(PagingAction.Refresh, listOf(
            BaseFeedBinding.Item(
                videoId = detailArgs.videoIdValue,
                itemBean = detailArgs.feedItem ?: FeedItemBean(id = detailArgs.videoIdValue),
                entranceScene = detailArgs.scene,
                isBookmarked = detailArgs.isBookmarkedValue,
                folderId = detailArgs.folder ?: ""
            )
        ))
    )
    /**
     * Every scroll index lookup matches against this id with toLong, so it must hold a numeric
     * string.
     */
    var currentVideoId: String = detailArgs.videoIdValue

    /**
     * Replaces the whole list. Here the index comes straight from data, so indexOfFirst gives -1
     * when the current video is not in it.
     */
    override fun refreshData(data: List<Bindable>) {
        listState.value = PagingData(
            action = PagingAction.Refresh,
            items = data.toMutableList()
        )
        scrollState.value = ChangeIndex(
            data.indexOfFirst {
                it.id == currentVideoId.toLong()
            }
        )
    }

    /**
     * Next pages go after the existing items, and InsertLatest carries the count added. For
     * example, 10 existing plus 4 new gives 14, with the new items at 10 to 13.
     */
    override fun appendData(result: List<Bindable>) {
        val prevSize = result.size
        val existingItems = listState.value?.items ?: emptyList()
        listState.value = PagingData(
            action = PagingAction.InsertLatest(prevSize),
            items = existingItems + result,
        )
        scrollState.value = ChangeIndex(
            listState.value?.items?.indexOfFirst {
                it.id == currentVideoId.toLong()
            } ?: 0
        )
    }

    val scrollState:MutableLiveData<ChangeIndex> = MutableLiveData(ChangeIndex(0))

    /**
     * First keeps only the first item for each id within data, since Set.add returns false on a
     * repeat. It then drops any item whose id is already in listState; for example, ids [7, 7, 9]
     * against existing [9] give [7].
     */
    override fun filterDistinct(data: List<Bindable>): List<Bindable> {
        val ids = mutableSetOf<Long>()
        return data.filter { ids.add(it.id) }.filterNot { curr: Bindable ->
            listState.value?.items.orEmpty().any { exi ->
                exi.id == curr.id
            }
        }
    }

    /**
     * Removes the first item whose id equals the numeric value of videoId, so a non-numeric id
     * matches nothing. listState is updated only when an item was found and some items remain, but
     * the returned copy reflects the removal either way.
     */
    fun removeVideo(videoId:String): MutableList<Bindable> {

        val videoList = listState.value?.items.orEmpty()
        val index = videoList.indexOfFirst { item -> item.id == videoId.toLongOrNull() }
        val list = videoList.toMutableList()
        if (index != -1) {
            list.removeAt(index)
        }
        if (list.isNotEmpty() && index != -1) {
            listState.value = PagingData(
                action = PagingAction.DeleteItem(index),
                items = list
            )
            // When the removed video was a cursor anchor, that cursor moves to the id of the new
            // first or last item. Only one cursor moves, and preCursor is checked first.
            if (videoId==preCursor) {
                preCursor = list.firstOrNull()?.id.toString()
            }else if (videoId==nextCursor) {
                nextCursor = list.lastOrNull()?.id.toString()
            }
        }

        return list
    }

    override fun onDataLoaded(
        pageData: PageData?,
        result: List<Bindable>,
        loadType: LabeledItem
    ) {
        // The base handling runs first; only after it does the cursor for the loaded direction
        // move.
        super.onDataLoaded(pageData, result, loadType)
        val cursorList = result.filterIsInstance<BaseFeedBinding.Item>()
        if (loadType is PreviousLoad) {
            // A previous load moves only preCursor, to the first item returned; other loads move
            // only nextCursor, to the last. When every item of the page was filtered out, the
            // cursor moves to the page's edge; a failed or empty page leaves it where it was.
            preCursor = cursorList.firstOrNull()?.itemBean?.itemIdValue
                ?: (pageData?.itemList?.firstOrNull() as? FeedItemBean)?.itemIdValue ?: preCursor
        } else {
            nextCursor = cursorList.lastOrNull()?.itemBean?.itemIdValue
                ?: (pageData?.itemList?.lastOrNull() as? FeedItemBean)?.itemIdValue ?: nextCursor
        }
    }

    /**
     * Passes the same DetailArgs to every model it creates. The cast is unchecked, so this factory
     * must only be asked for DetailListViewModel.
     */
    class Factory(private val detailArgs: DetailArgs) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return DetailListViewModel(detailArgs) as T
        }
    }
}
