/*
 * Requests download data for a batch of video IDs from the multimodal batch_download endpoint. For
 * a failed status and for exceptions it returns a BaseResp rather than throwing.
 */
package app.web.repo

import app.util.jsonObjectOf
import com.google.gson.reflect.TypeToken
import download.VideoBatchDownloadBean
import network.NetworkManager
import network.response.BaseResp
import network.response.StatusInfo

internal object VideoDownloadRepository {

    /**
     * 批量获取视频
     */
    fun batchDownload(videos: List<String>): BaseResp<VideoBatchDownloadBean>? {
        val videosRawJson = jsonObjectOf("videoIDs" to videos)
        val headers = emptyMap<String, Any>()
        val queries = emptyMap<String, String>()
        return try {
            // execute() blocks until the response arrives, so this should be called off the main
            // thread.
            NetworkManager.`interface`.postJson(
                "/v2/api/multimodal/video/batch_download",
                queries,
                videosRawJson,
                headers.mapValues { it.value.toString() },
                null
            ).execute().let {
                // Falls back to the error body, so server error payloads are still parsed into a
                // BaseResp.
                val responseString = it.body() ?: it.errorBody()?.string()
                NetworkManager.converter.fromJson<BaseResp<VideoBatchDownloadBean>>(
                    responseString,
                    object : TypeToken<BaseResp<VideoBatchDownloadBean>>() {}.type
                ).also {
                    // A non-success status is reported with the server message, or with an empty
                    // string when there is none.
                    if(!it.isSuccess) {
                        NetworkManager.config2.report(
                            "/v2/api/multimodal/video/batch_download",
                            it.info?.messageOrNull ?: "",
                            null
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.handleError(e, "/v2/api/multimodal/video/batch_download", null)
            // Exceptions yield a response with a fixed status code, no data and the exception in
            // error, so callers handle one shape.
            BaseResp<VideoBatchDownloadBean>(StatusInfo(-9528), null).also { it.error = e }
        }
    }
}
