/*
 * Maps a feed item to a wrapped like state: missing video or author IDs become empty strings, only
 * likeStatus 1 counts as liked, and likes go through NumberParser.orDefault.
 */
package videolike

import app.media.FeedItemBean
import app.util.NumberParser
import state.StateContext
import state.StateWrapper

/**
 * VideoLikeModule: VideoLikeStateKt
 * 视频点赞状态管理
 */
fun FeedItemBean.toVideoLikeState(): StateWrapper<VideoLikeState> {
    val state = VideoLikeState(
        videoId = video?.assetId2 ?: "",
        isLike = like?.likeStatus == 1,
        likeCount = NumberParser.orDefault(like?.likes),
        authorId = author?.userIdValue ?: ""
    )
    return StateWrapper(state, StateContext(state, false, false), "VideoLikeState")
}
