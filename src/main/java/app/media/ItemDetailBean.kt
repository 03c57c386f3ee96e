/*
 * Gson model for a detail reply.
 */
package app.media

import com.google.gson.annotations.SerializedName

/**
 * video is read from either the "video" key or the "batchVideos" key.
 */
data class ItemDetailBean(
    @SerializedName(value = "video",alternate = ["batchVideos"]) val video : FeedItemBean? = null
)
