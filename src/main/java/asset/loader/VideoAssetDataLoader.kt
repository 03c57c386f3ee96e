/*
 * Loads pages of the user's created videos for the asset feed and keeps a cursor in parentId
 * between calls. setViewModel must run first, because vm supplies the page type, the filter and
 * the selection state. On a refresh whose page reports processing, the loader asks the create
 * module to fetch processing data on the main dispatcher, except in the select dialog. The select
 * dialog also drops videos in group B from the returned items.
 */
package asset.loader

import app.executor2.AppDispatchers
import app.list.LabeledItem
import app.list.PageData
import app.list.RefreshMode
import app.media.GenerateAssetBean
import buildinfo.creator.CreateModule
import feed.asset.AssetFeedModel
import feed.asset.AssetRepository
import feed.asset.FilterType
import feed.params.FeedPageType as PageMode
import app.sequence.ClaymoreServiceLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class VideoAssetDataLoader : IAssetDataLoader {
    private lateinit var vm: AssetFeedModel
    private var job: Job? = null
    private var parentId = "0"

    /**
     * Returns the assetId2 of each asset in group A, or null when list is null.
     */
    fun collectIds(list: List<GenerateAssetBean>?): List<String>? {
        val filtered = list?.filter { it.isStatusInGroupA }
        return filtered?.map { it.assetId2 }
    }

    override suspend fun doLoadDataAsync(loadType: LabeledItem, flag: Boolean): PageData? {
        val isRefresh = loadType is RefreshMode
        if (isRefresh) {
            parentId = "0"
            // A refresh sets the cursor back to "0" and cancels and clears any held job before the
            // new request.
            job?.cancel()
            job = null
        }

        val cursor = parentId
        val videoType = "create"
        val selecting = vm.hasSelection.value == true
        val filter = vm.filterType.value ?: FilterType.All

        // The select dialog asks for scene "mine". Every other page type asks for "create".
        val result = AssetRepository.getMyCursor(
            currentId = cursor,
            scene = if (vm.pageType.value == PageMode.SelectDialog) "mine" else videoType,
            isBookmarked = selecting,
            filterType = filter,
        )

        val page = result?.payload
        val processing = page?.processing == true
        // The fetch happens only on a refresh, so paging further while processing does not trigger
        // it again.
        if (processing && isRefresh) {
            if (vm.pageType.value != PageMode.SelectDialog) {
                withContext(AppDispatchers.fastMain) {
                    ClaymoreServiceLoader
                        .loadFirst(CreateModule::class.java)
                        .createModel()
                        .fetchProcessingData()
                }
            }
        }

        // The next call sends the id of the first returned item, and falls back to "0" when the
        // page is empty or the call failed.
        parentId = page?.feedList?.firstOrNull()?.itemIdValue ?: "0"

        return PageData(
            success = result?.isSuccess == true,
            hasMore = (page?.hasNext) ?: false,
            items = page?.feedList?.filter {
                // Videos in group B are removed only in the select dialog. An item with no video
                // is kept.
                !(vm.pageType.value == PageMode.SelectDialog && (it.video?.isStatusInGroupB) == true)
            } ?: emptyList(),
        )
    }

    override fun AssetFeedModel.setViewModel() {
        vm = this
    }
}
