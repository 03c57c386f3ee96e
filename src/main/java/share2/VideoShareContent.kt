/*
 * Parcelable share payload for a video. It pairs the share channel and event params with a nested
 * VideoContent that holds the video Uri and its share link, and TYPE gives its type tag.
 */
package share2

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 视频分享 payload。
 * @param videoUri 视频的 Uri。
 */
@Parcelize
class VideoShareContent(
    override val shareType: ShareChannel,
    val content: VideoContent,
    override val eventParamsModel: ImmutableShareEventParamsModel
) : SharePayload(shareType, eventParamsModel) {

    @Parcelize
    data class VideoContent(
        val videoUri: Uri,
        /** 视频分享链接 */
        val shareUrl: String
    ) : Parcelable {
        /**
         * Labelled "Content" rather than with the class name, like the link payload.
         */
        override fun toString(): String =
            "Content(videoUri=" + videoUri + ", shareUrl=" + shareUrl + ")"
    }

    companion object {
        const val TYPE = "video"
    }
}
