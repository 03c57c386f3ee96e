/*
 * Gson model for the reply listing videos that are still processing, with paging and status flags;
 * read-only getters re-expose cycleTime, tipType and processInfo under other names.
 */
package app.media

import app.braritor.ProcessInfo
import com.google.gson.annotations.SerializedName

/**
 * 获取处理中视频的返回值
 */
data class GetProcessingVideosResp(
    /** 前端展示需要的信息（BatchVideos元素对象） */
    @SerializedName("batchVideos") val batchVideos: List<BatchVideos> = emptyList(),
    /** 是否在推理中 */
    @SerializedName("processing") val processing: Boolean = false,
    /** 当前推理周期时长 */
    @SerializedName("cycleTime") val cycleTime: Long = 0L,
    /** 是否有更多 */
    @SerializedName("hasMore") val hasMore: Boolean = false,
    @SerializedName("processInfo") val processInfo: ProcessInfo? = null,
    @SerializedName("tipType") val tipType: Int = 0
) {
    // names the callers read these fields by
    val cycleTimeValue: Long get() = cycleTime
    /**
     * Returns 0 when the reply has no tipType key, since every field has a default.
     */
    val tipTypeValue: Int get() = tipType
    /**
     * Null whenever the reply carries no processInfo.
     */
    val processDetails: ProcessInfo? get() = processInfo
}
