/*
 * Sends a video ID to the share endpoint as a JSON POST and turns the reply into a
 * BaseResp<ShareVideoBean>. Failed statuses are reported through the error reporter but are still
 * returned, and any exception becomes a -9528 response that holds the exception.
 */
package app.share

import app.media.ShareVideoBean
import app.util.jsonObjectOf
import com.google.gson.reflect.TypeToken
import network.NetworkManager
import network.response.BaseResp
import network.response.StatusInfo

/**
 * 分享仓库类
 *
 * 负责处理与分享相关的网络请求
 */
object ShareRepo {

    /**
     * 分享视频
     * @param videoID 视频ID
     * @return 基础响应包装的分享结果，请求异常时返回错误码 -9528
     */
    fun shareVideo(videoID: String): BaseResp<ShareVideoBean>? {
        val url = "/v2/api/multimodal/video/share"
        val requestBody = jsonObjectOf(
            "videoID" to videoID
        )
        val queryParams: Map<String, Any> = emptyMap()
        val headers: Map<String, String> = emptyMap()

        return try {
            val call = NetworkManager.httpInterface.postJson(
                url,
                queryParams.mapValues { it.value.toString() },
                requestBody,
                headers,
                null
            )
            val parser = NetworkManager.jsonParser
            val response = call.execute()
            // 正常响应体为空时回退到错误响应体
            val json: String? = response.body() ?: response.errorBody()?.string()
            // The anonymous TypeToken keeps the full generic type, so the parser fills
            // ShareVideoBean rather than an untyped object.
            val type = object : TypeToken<BaseResp<ShareVideoBean>>() {}.type
            // A null parse result fails this non-null cast and falls into the catch below.
            val result = parser.fromJson(json, type) as BaseResp<ShareVideoBean>
            if (!result.isSuccess) {
                NetworkManager.errorReporter.reportError(url, result.statusInfo?.message ?: "", null)
            }
            result
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.handleException(e, url, null)
            // No data is returned, and the exception stays on error for callers.
            BaseResp<ShareVideoBean>(StatusInfo(-9528), null).apply {
                error = e
            }
        }
    }

}
