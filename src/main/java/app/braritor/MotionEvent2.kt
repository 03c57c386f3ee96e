package app.braritor

import com.google.gson.annotations.SerializedName

/**
 * A motion template of the Template tab: id, shown title, preview video and its shots.
 */
data class MotionEvent2 @JvmOverloads constructor(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("video")
    val video: VideoBean? = null,
    @SerializedName("shots")
    val shots: List<Shot>? = null,
) {
    /** The cover shown before the preview loads: the video's poster. */
    val coverUrl: String?
        get() = video?.poster
}
