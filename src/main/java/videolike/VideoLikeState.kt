/*
 * Holds one video's like flag and count, keyed by video ID; id parses that ID as a number and
 * falls back to 0 when it is not numeric.
 */
package videolike

import app.model.Bindable
import app.util.NumberParser

/**
 * VideoLikeModule: VideoLikeState
 * 视频点赞状态
 */
data class VideoLikeState(
    val videoId: String,
    val isLike: Boolean,
    val likeCount: Long,
    val authorId: String = ""
) : Bindable {
    override val key: String get() = videoId
    override val id: Long get() = videoId.toLongOrNull() ?: 0L

    fun formatLikeCount(): String = NumberParser.formatCount(likeCount)

    val isLiked: Boolean get() = isLike
}
