/*
 * Maps the feed config's type onto the banner error state, giving types 2 and 3 their own subtitle
 * string and every other type an empty ErrorState.
 */
package feed.video

import app.paging.ErrorState
import com.pelneren.moss.business.feed.impl.FeedIds
import com.pelneren.moss.common.util.getStringRes
import feed.config.FeedConfig

internal object BannerConfigMapper {
    fun buildBannerModel(model: VideoFeedModel, config: FeedConfig): ErrorState {
        return when (config.type) {
            2 -> ErrorState(subTitle = getStringRes(FeedIds.FeedStrings.errorSubtitleType2))
            3 -> ErrorState(subTitle = getStringRes(FeedIds.FeedStrings.errorSubtitleType3))
            else -> ErrorState()
        }
    }
}
