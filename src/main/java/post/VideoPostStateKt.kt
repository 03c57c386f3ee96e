/*
 * Maps a feed item to wrapped post state. A missing video gives an empty ID, and only status 1
 * means posted.
 */
package post

import app.media.FeedItemBean
import state.StateContext
import state.StateWrapper

fun FeedItemBean.toVideoPostState(): StateWrapper<VideoPostState> {
    val state = VideoPostState(
        videoId = video?.assetId2 ?: "",
        isPost = video?.postStatus2 == 1
    )
    return StateWrapper(state, StateContext(state, false, false), "VideoPostState")
}
