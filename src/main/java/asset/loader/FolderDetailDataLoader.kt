/*
 * Loads one page of a folder's contents for the asset feed and turns each entry that has a video
 * asset into a FeedItemBean. setViewModel must run before doLoadDataAsync, because vm supplies the
 * folder id, the filter and the selection state. The cursor in parentId carries over between
 * calls.
 */
package asset.loader

import app.list.LabeledItem
import app.list.PageData
import app.list.RefreshMode
import app.media.FeedItemBean
import feed.asset.AssetFeedModel
import feed.asset.AssetRepository
import feed.asset.FilterType

class FolderDetailDataLoader : IAssetDataLoader {
    private lateinit var vm: AssetFeedModel
    private var parentId = "0"

    override suspend fun doLoadDataAsync(loadType: LabeledItem, flag: Boolean): PageData? {
        // reset cursor on refresh
        if (loadType is RefreshMode) parentId = "0"

        // Without launch params or a folder item, the request goes to folder "0".
        val folderId = vm.launchParams?.folderItem?.folderIdValue ?: "0"
        val cursor = parentId
        val filter = vm.filterType.value ?: FilterType.All
        val selecting = vm.hasSelection.value == true
        val result = AssetRepository.getFolderList(folderId, cursor, isBookmarked = selecting, filterType = filter)
        val resp = result?.payload
        // The next call sends the id of the first returned entry, and falls back to "0" when the
        // page is empty or the call failed.
        parentId = resp?.fileInfos?.firstOrNull()?.folderIdValue ?: "0"

        return PageData(
            success = result?.isSuccess == true,
            hasMore = resp?.hasNext == true,
            items = resp?.fileInfos?.mapNotNull {
                // Entries without a video asset are dropped, so items can be shorter than
                // fileInfos.
                it.videoAsset?.let { video ->
                    FeedItemBean(
                        id = it.folderIdValue,
                        createTime = it.createTime,
                        generateAssetBean = video,
                        author = it.author,
                    )
                }
            } ?: emptyList(),
        )
    }

    override fun AssetFeedModel.setViewModel() {
        vm = this
    }
}
