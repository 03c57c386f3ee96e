package feed.video

import app.paging.ErrorState
import com.pelneren.moss.business.feed.impl.FeedIds
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import feed.config.FeedConfig

/**
 * The state a video feed shows when a load brings no videos: the user's own posts (type 2) and
 * likes (type 3) say what is missing; any other feed shows the plain empty text. Its action
 * reloads the feed.
 */
object PageStateFactory {

    /**
     * Builds a new state on every call, and its action keeps a reference to model.
     */
    fun create(model: VideoFeedModel, config: FeedConfig): ErrorState = ErrorState(
        title = ResourceUtils.getString(R.string.feed_empty_placeholder),
        subTitle = when (config.type) {
            // Only types 2 and 3 get a subtitle; every other type gets an empty one.
            2 -> ResourceUtils.getString(FeedIds.FeedStrings.errorSubtitleType2)
            3 -> ResourceUtils.getString(FeedIds.FeedStrings.errorSubtitleType3)
            else -> ""
        },
        action = { model.refresh(false) },
    )
}
