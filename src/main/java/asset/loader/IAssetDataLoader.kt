/*
 * Defines how the asset feed pages in data and applies processing updates to cards already shown.
 * createLoader returns the video loader when the params have no folder item, and the folder loader
 * otherwise. onEvent runs with the feed model as receiver and builds the list of assets that carry
 * new progress. It copies each one into the matching card that is still Creating, then sets
 * placeholderShown when processing has ended while such a card remains.
 */
package asset.loader

import app.processing.ProcessingEvent
import app.list.LabeledItem
import app.list.PageData
import app.log.Logger
import app.media.GenerateAssetBean
import app.util.reassignValue
import feed.asset.AssetFeedModel
import feed.item.CardItem as AssetItems
import generation.GenerationItem
import feed.params.FeedParams

interface IAssetDataLoader {
    suspend fun doLoadDataAsync(loadType: LabeledItem, flag: Boolean): PageData?
    fun AssetFeedModel.setViewModel()

    fun AssetFeedModel.onEvent(event: ProcessingEvent) {
        if (!event.isSuccess) return
        val data = event.payload ?: return

        // While processing, the list joins every batch's assets with the unread processed assets
        // in group C. Otherwise it takes all unread processed assets.
        val list = if (data.processing) {
            val all = mutableListOf<GenerateAssetBean>()
            for (batch in data.batchVideos) {
                all.addAll(batch.assets)
            }
            all.addAll(data.processDetails?.unReadProcessedListValue?.filter { it.isStatusInGroupC } ?: emptyList())
            all
        } else {
            data.processDetails?.unReadProcessedListValue?.toMutableList() ?: mutableListOf()
        }

        for (item in adapter.items) {
            if (item is AssetItems.VideoCard && item.status.value == GenerationItem.GenerationStatus.Creating) {
                // Cards are matched to assets by assetId2. A Creating card with no matching asset
                // is left unchanged.
                val asset = list.find { it.assetId2 == item.feedItem.value?.video?.assetId2 }
                if (asset != null) {
                    Logger.logInfo("VideoAssetLoader") {
                        "update progress itemId: ${item.feedItem.value?.itemIdValue}, videoId: ${asset.assetId2}"
                    }
                    val feedItem = item.feedItem.value
                    feedItem?.generateAssetBean = asset
                    // The bean is changed in place, so reassignValue re-sets the holder for the
                    // change to be published.
                    item.feedItem.reassignValue()
                }
            }
        }
        if (!data.processing) {
            for (item in adapter.items) {
                if (item is AssetItems.VideoCard && item.status.value == GenerationItem.GenerationStatus.Creating) {
                    // The method returns at the first such card, so the flag is set once however
                    // many Creating cards remain.
                    placeholderShown = true
                    return
                }
            }
        }
    }

    companion object {
        fun createLoader(params: FeedParams? = null): IAssetDataLoader =
            if (params?.folderItem == null) VideoAssetDataLoader() else FolderDetailDataLoader()
    }
}
