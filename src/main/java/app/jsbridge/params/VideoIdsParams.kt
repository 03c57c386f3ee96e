/*
 * Gson-mapped holder for a video ID list from the front end; getVideoIdsRaw returns null when the
 * field is missing.
 */
package app.jsbridge.params

import com.google.gson.annotations.SerializedName

/**
 * 前端请求ID列表参数
 *
 * @param videoIds 视频ID列表
 */
class VideoIdsParams(
    @SerializedName("videoIds")
    private val videoIds: List<String>? = null
) {
    fun getVideoIdsRaw(): List<String>? = videoIds
}
