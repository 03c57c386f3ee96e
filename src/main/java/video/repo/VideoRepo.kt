/*
 * Wraps the video endpoints as blocking request methods that each return a parsed BaseResp. Each
 * request method fills a query map or JSON body and runs the call synchronously through
 * NetworkManager.httpInterface. It takes the response body, or else the error body, and parses it
 * with NetworkManager.jsonParser against one of the TypeToken classes at the end. A parsed failure
 * is sent to NetworkManager.errorReporter and still returned. Any exception is printed, passed to
 * NetworkManager.handleError and replaced by a BaseResp with status -9528 and the exception
 * attached. The four short methods at the top only forward to cancel, delete, retry and
 * batchDownload.
 */
package video.repo

import app.media.FeedItemBean
import app.media.ItemDetailBean
import app.util.jsonObjectOf
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import download.VideoBatchDownloadBean
import network.NetworkManager
import network.response.BaseResp
import network.response.StatusInfo

/**
 * Holds no state of its own: the HTTP interface, parser and reporters are read from NetworkManager
 * on each call, so the methods here need no particular call order.
 */
object VideoRepo {
    // names the creation-status page calls these by
    fun cancelTask(id: String): BaseResp<Any>? = cancel(id)

    fun deleteTask(id: String): BaseResp<Any>? = delete(id)

    fun retryTask(id: String): BaseResp<Any>? = retry(id)

    /**
     * Like the three aliases above it, this adds nothing to the wrapped call, so a change to
     * batchDownload applies under both names.
     */
    fun fetchDownloadUrls(videos: List<String>): BaseResp<VideoBatchDownloadBean>? = batchDownload(videos)

    /**
     * Fetches one item's detail with a GET; the scene only decides which id goes into the query.
     */
    fun getDetail(video: FeedItemBean, scene: String?): BaseResp<ItemDetailBean>? {
        val params = mutableMapOf<String, Any?>()
        // The featured scene looks the item up by its own id, everything else by the video's asset id
        if (scene == "featured") {
            // Only the featured scene adds a scene parameter. Scene "featured" with itemId "42"
            // sends scene=featured and id=42, while any other scene, null included, sends only id.
            params["scene"] = scene
            params["id"] = video.itemId
        } else {
            // A missing video or asset id does not skip the request; it is still sent with id set
            // to the empty text.
            params["id"] = video.video?.assetId2 ?: ""
        }
        val headers = emptyMap<String, String>()
        val result: BaseResp<ItemDetailBean>?
        try {
            // mapValues turns each value into text with toString, so a null value would be sent as
            // the text null.
            val call = NetworkManager.httpInterface.get(
                "/v3/api/multimodal/video/detail",
                params.mapValues { it.value.toString() },
                headers,
                null
            )
            val parser = NetworkManager.jsonParser
            // execute blocks the calling thread until the server answers or the call fails.
            val response = call.execute()
            // A failed call still carries its JSON in the error body
            val json = response.body() ?: response.errorBody()?.string()
            // The cast is unchecked at runtime, so the token alone decides the payload type. If
            // json is null and the parser returns null for it, the cast to a non-null BaseResp
            // throws, and the catch below produces the -9528 result.
            val resp = parser.fromJson(json, DetailToken().type) as BaseResp<ItemDetailBean>
            // A non-success status is only reported; the parsed response still goes back to the
            // caller, so callers must check isSuccess themselves.
            if (!resp.isSuccess) {
                NetworkManager.errorReporter.reportError(
                    "/v3/api/multimodal/video/detail",
                    resp.statusInfo?.message ?: ""
                )
            }
            result = resp
        } catch (e: Exception) {
            // This catch covers network failures, unparsable JSON and the cast above alike.
            e.printStackTrace()
            NetworkManager.handleError(e, "/v3/api/multimodal/video/detail", null)
            // Returns at once with status -9528, no data and the exception handed to setException.
            // Callers can thus tell a local failure from a server answer.
            return BaseResp<ItemDetailBean>(StatusInfo(-9528), null).apply { setException(e) }
        }
        // Only reached when parsing succeeded, so result is the server's own response, whether
        // successful or not.
        return result
    }

    /**
     * Posts the given video id to the v3 post_video endpoint in a JSON body under videoID.
     */
    fun postVideo(videoID: String): BaseResp<Any>? {
        val body = jsonObjectOf("videoID" to videoID)
        // Headers and query stay empty. headers is typed Map<String, Any> and mapped to text
        // below, which for an empty map adds nothing to the request.
        val headers = emptyMap<String, Any>()
        val query = emptyMap<String, String>()
        val result: BaseResp<Any>?
        try {
            val call = NetworkManager.httpInterface.postJson(
                "/v3/api/multimodal/video/post_video",
                headers.mapValues { it.value.toString() },
                body,
                query,
                null
            )
            val parser = NetworkManager.jsonParser
            val response = call.execute()
            // Same fallback as in getDetail: an error response is still parsed from its error
            // body.
            val json = response.body() ?: response.errorBody()?.string()
            val resp = parser.fromJson(json, PostVideoToken().type) as BaseResp<Any>
            // Unlike getDetail, reportError here gets a third argument, null.
            if (!resp.isSuccess) {
                NetworkManager.errorReporter.reportError(
                    "/v3/api/multimodal/video/post_video",
                    resp.statusInfo?.message ?: "",
                    null
                )
            }
            result = resp
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.handleError(e, "/v3/api/multimodal/video/post_video", null)
            return BaseResp<Any>(StatusInfo(-9528), null).apply { setException(e) }
        }
        return result
    }

    /**
     * Same request shape as postVideo, sent to the v2 retry endpoint; the id parameter is sent as
     * videoID.
     */
    fun retry(id: String): BaseResp<Any>? {
        val body = jsonObjectOf("videoID" to id)
        val headers = emptyMap<String, Any>()
        val query = emptyMap<String, String>()
        val result: BaseResp<Any>?
        try {
            val call = NetworkManager.httpInterface.postJson(
                "/v2/api/multimodal/video/retry",
                headers.mapValues { it.value.toString() },
                body,
                query,
                null
            )
            val parser = NetworkManager.jsonParser
            val response = call.execute()
            val json = response.body() ?: response.errorBody()?.string()
            val resp = parser.fromJson(json, RetryToken().type) as BaseResp<Any>
            if (!resp.isSuccess) {
                NetworkManager.errorReporter.reportError(
                    "/v2/api/multimodal/video/retry",
                    resp.statusInfo?.message ?: "",
                    null
                )
            }
            result = resp
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.handleError(e, "/v2/api/multimodal/video/retry", null)
            return BaseResp<Any>(StatusInfo(-9528), null).apply { setException(e) }
        }
        return result
    }

    /**
     * Posts videoID to the v2 delete endpoint; the flow and failure handling match retry.
     */
    fun delete(videoID: String): BaseResp<Any>? {
        val body = jsonObjectOf("videoID" to videoID)
        val headers = emptyMap<String, Any>()
        val query = emptyMap<String, String>()
        val result: BaseResp<Any>?
        try {
            val call = NetworkManager.httpInterface.postJson(
                "/v2/api/multimodal/video/delete",
                headers.mapValues { it.value.toString() },
                body,
                query,
                null
            )
            val parser = NetworkManager.jsonParser
            val response = call.execute()
            val json = response.body() ?: response.errorBody()?.string()
            val resp = parser.fromJson(json, DeleteToken().type) as BaseResp<Any>
            if (!resp.isSuccess) {
                NetworkManager.errorReporter.reportError(
                    "/v2/api/multimodal/video/delete",
                    resp.statusInfo?.message ?: "",
                    null
                )
            }
            result = resp
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.handleError(e, "/v2/api/multimodal/video/delete", null)
            return BaseResp<Any>(StatusInfo(-9528), null).apply { setException(e) }
        }
        return result
    }

    /**
     * Posts videoID to the cancel endpoint, whose path has no version segment, unlike the other
     * calls here.
     */
    fun cancel(id: String): BaseResp<Any>? {
        val body = jsonObjectOf("videoID" to id)
        val headers = emptyMap<String, Any>()
        val query = emptyMap<String, String>()
        val result: BaseResp<Any>?
        try {
            val call = NetworkManager.httpInterface.postJson(
                "/api/multimodal/video/cancel",
                headers.mapValues { it.value.toString() },
                body,
                query,
                null
            )
            val parser = NetworkManager.jsonParser
            val response = call.execute()
            val json = response.body() ?: response.errorBody()?.string()
            val resp = parser.fromJson(json, CancelToken().type) as BaseResp<Any>
            if (!resp.isSuccess) {
                NetworkManager.errorReporter.reportError(
                    "/api/multimodal/video/cancel",
                    resp.statusInfo?.message ?: "",
                    null
                )
            }
            result = resp
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.handleError(e, "/api/multimodal/video/cancel", null)
            return BaseResp<Any>(StatusInfo(-9528), null).apply { setException(e) }
        }
        return result
    }

    /**
     * Sends the whole list as videoIDs in one request and parses the reply into a
     * VideoBatchDownloadBean; an empty list is still sent.
     */
    fun batchDownload(videos: List<String>): BaseResp<VideoBatchDownloadBean>? {
        val body = jsonObjectOf("videoIDs" to videos)
        val headers = emptyMap<String, Any>()
        val query = emptyMap<String, String>()
        val result: BaseResp<VideoBatchDownloadBean>?
        try {
            val call = NetworkManager.httpInterface.postJson(
                "/v2/api/multimodal/video/batch_download",
                headers.mapValues { it.value.toString() },
                body,
                query,
                null
            )
            val parser = NetworkManager.jsonParser
            val response = call.execute()
            val json = response.body() ?: response.errorBody()?.string()
            val resp = parser.fromJson(json, BatchDownloadToken().type) as BaseResp<VideoBatchDownloadBean>
            if (!resp.isSuccess) {
                NetworkManager.errorReporter.reportError(
                    "/v2/api/multimodal/video/batch_download",
                    resp.statusInfo?.message ?: "",
                    null
                )
            }
            result = resp
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.handleError(e, "/v2/api/multimodal/video/batch_download", null)
            return BaseResp<VideoBatchDownloadBean>(StatusInfo(-9528), null).apply { setException(e) }
        }
        return result
    }

    /**
     * Sends a GET to the batchCursor detail endpoint with batchID taken from itemId, and parses
     * the reply as an ItemDetailBean.
     */
    fun setBatchBookmarked(
        video: FeedItemBean,
        isBookmarked: Boolean
    ): BaseResp<ItemDetailBean>? {
        val params = mutableMapOf<String, Any?>()
        params["batchID"] = video.itemId
        // The flag travels as query text, so true becomes isBookmarked=true and false becomes
        // isBookmarked=false.
        params["isBookmarked"] = isBookmarked
        val headers = emptyMap<String, String>()
        val result: BaseResp<ItemDetailBean>?
        try {
            val call = NetworkManager.httpInterface.get(
                "/v1/api/multimodal/video/my/batchCursor/detail",
                params.mapValues { it.value.toString() },
                headers,
                null
            )
            val parser = NetworkManager.jsonParser
            val response = call.execute()
            val json = response.body() ?: response.errorBody()?.string()
            val resp = parser.fromJson(json, BatchDetailToken().type) as BaseResp<ItemDetailBean>
            if (!resp.isSuccess) {
                NetworkManager.errorReporter.reportError(
                    "/v1/api/multimodal/video/my/batchCursor/detail",
                    resp.statusInfo?.message ?: ""
                )
            }
            result = resp
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.handleError(e, "/v1/api/multimodal/video/my/batchCursor/detail", null)
            return BaseResp<ItemDetailBean>(StatusInfo(-9528), null).apply { setException(e) }
        }
        return result
    }

    /**
     * Files an appeal for one video in a single JSON body. description goes out under
     * feedbackDetail, and fileList is placed in the body as given.
     */
    fun appeal(
        videoId: String,
        reason: String,
        description: String,
        fileList: List<JsonObject>
    ): BaseResp<Any>? {
        val body = jsonObjectOf(
            "videoID" to videoId,
            "reason" to reason,
            "feedbackDetail" to description,
            "fileList" to fileList,
        )
        val headers = emptyMap<String, Any>()
        val query = emptyMap<String, String>()
        val result: BaseResp<Any>?
        try {
            val call = NetworkManager.httpInterface.postJson(
                "/v2/api/multimodal/video/appeal",
                headers.mapValues { it.value.toString() },
                body,
                query,
                null
            )
            val parser = NetworkManager.jsonParser
            val response = call.execute()
            val json = response.body() ?: response.errorBody()?.string()
            // Parsed as BaseResp<Any>, so any data in the reply is left untyped.
            val resp = parser.fromJson(json, AppealToken().type) as BaseResp<Any>
            if (!resp.isSuccess) {
                NetworkManager.errorReporter.reportError(
                    "/v2/api/multimodal/video/appeal",
                    resp.statusInfo?.message ?: "",
                    null
                )
            }
            result = resp
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.handleError(e, "/v2/api/multimodal/video/appeal", null)
            return BaseResp<Any>(StatusInfo(-9528), null).apply { setException(e) }
        }
        return result
    }

    /**
     * Each token subclasses TypeToken so that its full generic type, such as
     * BaseResp<ItemDetailBean>, can be read at runtime despite erasure. Tokens with the same type
     * argument produce the same type.
     */
    class CancelToken : TypeToken<BaseResp<Any>>() {}
    class PostVideoToken : TypeToken<BaseResp<Any>>() {}
    class RetryToken : TypeToken<BaseResp<Any>>() {}
    class DetailToken : TypeToken<BaseResp<ItemDetailBean>>() {}
    class DeleteToken : TypeToken<BaseResp<Any>>() {}
    /**
     * Carries the same type as DetailToken; setBatchBookmarked parses with it.
     */
    class BatchDetailToken : TypeToken<BaseResp<ItemDetailBean>>() {}
    class AppealToken : TypeToken<BaseResp<Any>>() {}
    class BatchDownloadToken : TypeToken<BaseResp<VideoBatchDownloadBean>>() {}
}
