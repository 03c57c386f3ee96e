/*
 * Applies a post action to a VideoPostState and, when asked, sends the change to the server. The
 * action picks the new isPost flag, and an unchanged state or requestData false returns success at
 * once without a request. Otherwise the video ID is posted on the IO dispatcher and the body is
 * parsed into a BaseResp. Only a successful reply posts a VideoIdHolder event and yields the new
 * state.
 */
package post

import app.executor2.AppDispatchers
import app.state2.Reducer
import app.util.jsonObjectOf
import app.video.VideoIdHolder
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.withContext
import network.NetworkManager
import network.response.BaseResp
import network.response.StatusInfo
import org.greenrobot.eventbus.EventBus

class VideoPostReducer : Reducer<VideoPostAction, VideoPostState> {

    override suspend fun execute(
        state: VideoPostState,
        action: VideoPostAction,
        requestData: Boolean
    ): Result<VideoPostState> {
        val newState = when(action) {
            is VideoPostAction.Publish -> {
                state.copy(isPost = true)
            }
            is VideoPostAction.Unpublish -> {
                state.copy(isPost = false)
            }
        }
        // Publishing an already posted video makes no request, because data class equality
        // compares both videoId and isPost.
        if (newState == state) {
            return Result.success(newState)
        }
        // With requestData false, the flag changes locally and the server is not told.
        if (!requestData) {
            return Result.success(newState)
        }
        // Send the new post status to the server; null means the request could not be made.
        val response = withContext(AppDispatchers.io) {
            try {
                val jsonObject = jsonObjectOf(
                    "videoID" to newState.videoId,
                )
                // The query map and cookies are empty, so only the JSON body carries data.
                val jsonStr: Map<String, Any>? = emptyMap()
                val cookies = emptyMap<String, String>()
                try {
                    val call = NetworkManager.getInterface().postJson(
                        "/v3/api/multimodal/video/post_video",
                        jsonStr?.mapValues { it.value.toString() },
                        jsonObject,
                        cookies,
                        null
                    )
                    val converter = NetworkManager.getConverter()
                    val httpResponse = call.execute()
                    // A non-2xx reply has no body, so the error body text is parsed instead.
                    val body = httpResponse.body() ?: httpResponse.errorBody()?.string()
                    converter.fromJson<BaseResp<Any>>(
                        body,
                        object : TypeToken<BaseResp<Any>>() {}.type
                    ).also {
                        if (!it.isSuccess) {
                            NetworkManager.getConfig().reportError(
                                "/v3/api/multimodal/video/post_video",
                                it.info?.messageOrNull.orEmpty(),
                                null
                            )
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    NetworkManager.handleError(e, "/v3/api/multimodal/video/post_video", null)
                    // Network or parse failures become a failed BaseResp with code -9528 and the
                    // exception attached, so the outer null branch is reached only if this
                    // handling itself throws.
                    BaseResp<Any>(StatusInfo(code = -9528), null).also {
                        it.error = e
                    }
                }
            } catch (e: java.lang.Exception) {
                null
            }
        }
        return when(response) {
            null -> {
                Result.failure(Exception("request error"))
            }
            else -> {
                if (response.isSuccess) {
                    EventBus.getDefault().post(VideoIdHolder(newState.videoId))
                    Result.success(newState)
                } else {
                    Result.failure(Exception(response.message))
                }
            }
        }
    }

}
