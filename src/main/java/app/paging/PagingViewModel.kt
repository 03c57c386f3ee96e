/*
 * Drives a paged list. Refresh, load-more and load-before requests store their load type in
 * loadState. loadData fetches a page on the IO dispatcher through loadPage and fetchData, then
 * applies it on the main dispatcher through refreshData, appendData or setData. onLoadFinish maps
 * the load type and success flag to a final loadState and pageState. While loadState holds a load
 * type, new load-more and load-before requests are dropped, and refresh cancels the running job
 * before starting its own.
 */
package app.paging

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.executor2.AppDispatchers
import app.list.Failed
import app.list.Idle
import app.list.Initial
import app.list.LabeledItem
import app.list.ListState
import app.list.LoadBefore
import app.list.LoadBeforeFailed
import app.list.LoadBeforeSuccess
import app.list.LoadFailed
import app.list.LoadMore
import app.list.LoadMoreFailed
import app.list.LoadMoreSuccess
import app.list.Loaded
import app.list.PageData
import app.list.Refresh
import app.list.RefreshMode
import app.list.Success
import app.log.Logger
import app.model.Bindable
import app.ui.multitype.CounterItemBinder
import app.util.setIfChanged
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 加载分页列表视图模型基类
 */
abstract class PagingViewModel : PageViewModel() {

    companion object {
        const val LOG_TAG = "ListViewModel"
    }

    /** 当前加载状态 */
    val loadState = MutableLiveData<ListState>(Idle)

    /** 是否有更多数据 */
    open var hasMore = MutableLiveData(false)

    /**
     * Whether earlier data can be loaded; it is replaced from the response on every initial load
     * and on each successful load-before.
     */
    open var hasBefore = MutableLiveData(false)

    /** 初始加载结果为空时是否显示空结果状态 */
    open val supportsLoadMore: Boolean = true

    /** 启用加载更多功能 */
    open val loadMoreEnabled: Boolean = false

    /**
     * Checked only by loadBeforeAction; calling loadBefore directly ignores it.
     */
    open val loadBeforeEnabled: Boolean = false

    /** 数据加载到底时，是否在列表底部附加item */
    open val footerVisible: Boolean = false

    /** 刷新时是否切换为加载中占位状态 */
    open var placeholderShown: Boolean = true

    /**
     * Appended after the last page when footerVisible is set; the same instance is reused, so the
     * contains check in loadData can match it.
     */
    open val footerItem = CounterItemBinder.CounterItem()

    /**
     * True while loadState holds a load type, which loadBefore, loadMore and refresh store before
     * calling loadData, until onLoadFinish replaces it.
     */
    private fun isLoading() = loadState.value is LabeledItem

    /**
     * Does nothing unless loadMoreEnabled is set and hasMore is true, so a null hasMore also
     * blocks it.
     */
    val loadMoreAction: () -> Unit = {
        if (loadMoreEnabled && hasMore.value == true) {
            loadMore()
        }
    }

    /**
     * Every call clears pending, and pending starts true, so the first call is skipped. For two
     * calls with hasBefore true, call 1 only clears pending and call 2 loads. Setting pending back
     * to true skips the next call again.
     */
    val loadBeforeAction: () -> Unit = {
        if (loadBeforeEnabled && !pending && (hasBefore.value == true)) {
            loadBefore()
        }
        pending = false
    }

    open var pending = true
    /**
     * 当前状态显示配置
     */
    open var stateConfig = LoadingState()

    /**
     * 加载前段数据
     */
    open fun loadBefore() {
        // A load already in progress wins, and this request is dropped rather than queued.
        if (isLoading()) {
            return
        }
        if (hasBefore.value == true) {
            val loadType = LoadBefore
            loadState.value = loadType
            loadData(loadType)
        } else if (hasBefore.value == false){
            // With no earlier data, the finish path runs without a PageData, so success is false
            // and loadState becomes LoadBeforeFailed; a null hasBefore does neither.
            viewModelScope.launch {
                onLoadFinish(LoadBefore)
            }
        }
    }

    /**
     * 加载更多数据
     */
    open fun loadMore() {
        if (isLoading()) {
            return
        }
        if (hasMore.value == true) {
            val loadType = LoadMore
            loadState.value = loadType
            loadData(loadType)
        } else {
            // Unlike loadBefore, this branch also covers a null hasMore; with no PageData the
            // state ends as LoadMoreFailed.
            viewModelScope.launch {
                onLoadFinish(LoadMore)
            }
        }
    }

    /**
     * 请求加载更多
     */
    open fun requestLoadMore() {
        // Goes straight to loadMore, so loadMoreEnabled is not checked here.
        loadMore()
    }

    /**
     * 加载数据
     */
    @SuppressLint("NotifyDataSetChanged")
    open fun loadData(loadType: LabeledItem, useCache: Boolean = false) {
        Logger.lt(LOG_TAG) { "loading:${loadType}" }
        //如果是显示占位图，需要切换占位图状态
        if (loadType.isRefresh() && placeholderShown) {
            // Shows the configured loading placeholder before the request starts; postValue queues
            // the change onto the main thread.
            pageState.postValue(stateConfig)
        }
        // The job is stored so refresh can cancel it; loadData never sets loadState itself, so
        // callers must set it first.
        refreshJob = viewModelScope.launch(AppDispatchers.io) {
            try {
                Logger.lt(LOG_TAG) { "loadDataAsync" }
                val resp = loadPage(loadType, useCache)
                Logger.lt(LOG_TAG) { "loadDataAsyncFinish" }
                // Initial loads take both flags from the response even when it failed; incremental
                // loads below update only their own direction, and only on success.
                if (loadType.isInitial()) {
                    hasBefore.postValue(resp.hasBefore)
                    hasMore.postValue(resp.hasMore)
                }
                if (resp.success) {
                    //更新加载更多/加载上一条按钮状态
                    if (loadType.isLoadBefore()) {
                        hasBefore.postValue(resp.hasBefore)
                    }
                    if (loadType.isLoadMore()) {
                        hasMore.postValue(resp.hasMore)
                    }
                }
                val list = fetchData(resp, loadType)
                // Keeps the first item for each id, e.g. ids 1, 2, 1 become 1, 2.
                var distinctData = list.distinctBy { it.id }
                Logger.lt(LOG_TAG) { "handleListData" }
                withContext(AppDispatchers.fastMain) {
                    if (loadType.isInitial()) {
                        // A Refresh replaces the list even when the result is empty, which clears
                        // old rows; any other initial type with no items leaves the current list
                        // untouched.
                        if (distinctData.isNotEmpty() || loadType is Refresh) {
                            Logger.lt(LOG_TAG) { "refreshContainer" }
                            val data = distinctData.toMutableList()
                            //数据加载到底时，附加item
                            if (!resp.hasMore && footerVisible && distinctData.isNotEmpty()) {
                                data.add(footerItem)
                            }
                            refreshData(data)
                        }
                    } else {
                        // The subclass drops items that are already shown before this batch is
                        // added.
                        distinctData = filterDistinct(distinctData)
                        if (loadType.isLoadMore()) {
                            Logger.lt(LOG_TAG) { "appendLoadMoreDistinctData:${distinctData.size}" }
                            val data = distinctData.toMutableList()
                            //数据加载到底时，附加item
                            if (!resp.hasMore && footerVisible && !data.contains(footerItem)) {
                                data.add(footerItem)
                            }
                            appendData(data)
                        } else {
                            Logger.lt(LOG_TAG) { "insertLoadBeforeDistinctData:${distinctData.size}" }
                            // Any incremental type other than load-more, such as LoadBefore, goes
                            // through setData.
                            setData(distinctData)
                        }
                    }
                    onLoadFinish(loadType, resp, distinctData)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.qt(LOG_TAG) { "加载数据失败：${Log.getStackTraceString(e)}" }
                // Without PageData the finish path records the failure state for this load type.
                onLoadFinish(loadType)
            } finally {
                // Cleared whether the job succeeded, failed or was cancelled.
                refreshJob = null
            }
        }
    }

    /**
     * 刷新任务
     */
    var refreshJob: Job? = null

    /**
     * 下拉刷新
     */
    open fun pullToRefresh(pullToRefresh: Boolean, useCache: Boolean = false) {
        refresh(pullToRefresh, useCache)
    }

    /**
     * 刷新数据
     */
    open fun refresh(pullToRefresh: Boolean, useCache: Boolean = false) {
        // true selects Refresh and false selects Initial; the two are handled in different
        // branches of onLoadFinish.
        val loadType = if (pullToRefresh) Refresh else Initial
        Logger.lt(LOG_TAG) { "refresh:${pullToRefresh}" }
        //如果当前正在加载中则取消请求
        if (isLoading()) {
            // Only a running load is cancelled; loadState is then overwritten, so isLoading stays
            // true for the new job.
            refreshJob?.cancel()
        }
        loadState.value = loadType
        loadData(loadType, useCache)
    }

    suspend fun onLoadFinish(loadType: LabeledItem, pageData: PageData? = null, result: List<Bindable> = mutableListOf()) {
        // immediate skips re-dispatch when already on this dispatcher, so loadState is written
        // synchronously on the loadData path.
        withContext(AppDispatchers.fastMain.immediate) {
            Logger.lt(LOG_TAG) { "onLoadFinish" }
            // A missing PageData, as from the catch path or an unavailable direction, counts as
            // failure.
            val success = pageData?.success ?: false
            //根据加载类型和结果更新加载状态与页面状态
            when (loadType) {
                is Refresh -> {
                    // Branches are tested in order, so Refresh is handled here even if it also
                    // matches RefreshMode.
                    if (success) {
                        loading.postValue(true)
                        // An empty successful refresh shows pagingInfo instead of the content
                        // state.
                        pageState.postValue(if (result.isEmpty()) pagingInfo else TextState())
                        loadState.value = Success
                    } else {
                        loadState.value = Failed
                        // The default emptyState retries through refresh(true).
                        pageState.postValue(emptyState)
                    }
                }
                is RefreshMode -> {
                    if(success) {
                        loadState.value = Loaded
                        // Unlike Refresh, an empty result shows pagingInfo only when
                        // supportsLoadMore is set, and a failure leaves pageState as it was.
                        pageState.postValue(if (result.isEmpty() && supportsLoadMore) pagingInfo else TextState())
                    } else {
                        loadState.value = LoadFailed
                    }
                }
                is LoadMore -> {
                    if (success) {
                        loadState.value = LoadMoreSuccess
                    } else {
                        loadState.value = LoadMoreFailed
                    }
                }
                is LoadBefore -> {
                    if (success) {
                        loadState.value = LoadBeforeSuccess
                    } else {
                        loadState.value = LoadBeforeFailed
                    }
                }
                else -> {
                    // Any other load type is rejected with an exception.
                    throw NoWhenBranchMatchedException()
                }
            }
            if (success) {
                //加载成功后恢复空闲状态
                loading.setIfChanged(true)
                // Only success returns to Idle; after a failure, loadState keeps the failure
                // value. setValue delivers the success state to active observers before Idle
                // replaces it.
                loadState.value = Idle
            }
            //加载状态完成回调，刷新状态
            onDataLoaded(pageData, result, loadType)
            Logger.lt(LOG_TAG) { "doOnLoadFinish" }
        }
    }

    /**
     * 加载数据完成后回调
     */
    open fun onDataLoaded(pageData: PageData?, result: List<Bindable>, loadType: LabeledItem) {}

    /**
     * 加载更多或加载前段时过滤数据
     */
    abstract fun filterDistinct(result: List<Bindable>): List<Bindable>

    /**
     * 刷新全部数据
     */
    abstract fun refreshData(list: List<Bindable>)

    /**
     * 追加数据
     */
    abstract fun appendData(list: List<Bindable>)

    /**
     * 插入前段数据
     */
    abstract fun setData(list: List<Bindable>)

    /**
     * 将分页结果转换为列表数据
     */
    abstract suspend fun fetchData(pageData: PageData, loadType: LabeledItem): List<Bindable>

    /**
     * 加载分页数据
     */
    abstract suspend fun loadPage(loadType: LabeledItem, useCache: Boolean): PageData

    /**
     * 空结果时显示的状态
     */
    open var pagingInfo = ErrorState()

    /**
     * 刷新失败时显示的状态，可重试
     */
    open var emptyState: PageState = EmptyState(onRefresh = { refresh(true) })

}
