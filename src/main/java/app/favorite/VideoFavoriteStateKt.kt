/*
 * Converts a feed item into a wrapped favorite state, using an empty id and not-bookmarked when
 * the item has no video.
 */
package app.favorite

import app.media.FeedItemBean
import state.StateContext
import state.StateWrapper

fun FeedItemBean.toFavoriteState(): StateWrapper<VideoFavoriteState> {
    val state = VideoFavoriteState(
        video?.assetId2 ?: "",
        video?.isBookmarked ?: false,
        0L
    )

    return StateWrapper(state, StateContext(state, false, false), "VideoFavoriteState")
}
