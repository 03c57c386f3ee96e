/*
 * Gson model that pairs a batch of FeedItemBean videos with cycleTime, hasMore and processing
 * flags and a ProcessInfo.
 */
package app.braritor

import app.media.FeedItemBean
import com.google.gson.annotations.SerializedName

data class ProcessingBean(
    @SerializedName("batchVideos")
    val batchVideos: List<FeedItemBean>,
    @SerializedName("cycleTime")
    val cycleTime: Int,
    @SerializedName("hasMore")
    val hasMore: Boolean,
    @SerializedName("processInfo")
    val processInfo: ProcessInfo,
    @SerializedName("processing")
    val processing: Boolean
)
