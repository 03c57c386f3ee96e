/*
 * Computes the next like state for an action and, when asked, confirms it with the server before
 * reporting success.
 */
package videolike

import app.event.Event
import app.executor2.AppDispatchers
import app.state2.Reducer
import app.util.jsonObjectOf
import app.video.VideoToggle
import kotlinx.coroutines.withContext
import network.NetworkManager
import network.response.BaseResp
import org.greenrobot.eventbus.EventBus
import kotlin.Result

class VideoLikeReducer : Reducer<ActionEvent, VideoLikeState> {
    override suspend fun execute(
        state: VideoLikeState,
        action: ActionEvent,
        returnResult: Boolean
    ): Result<VideoLikeState> {
        // Unlike clamps the count at zero, e.g. a count of 0 stays 0 instead of becoming -1.
        val newState = when (action) {
            is ActionEvent.Like -> state.copy(isLike = true, likeCount = state.likeCount + 1)
            is ActionEvent.Unlike -> state.copy(
                isLike = false,
                likeCount = (state.likeCount - 1).coerceAtLeast(0)
            )
        }

        // An unchanged state, e.g. an Unlike when isLike is already false and the count is 0, is
        // returned without a request.
        if (newState == state) {
            return Result.success(newState)
        }
        // With returnResult false, the locally computed state is returned without contacting the
        // server.
        if (!returnResult) {
            return Result.success(newState)
        }

        // Sync the new like state with the server.
        val resp = withContext(AppDispatchers.io) {
            try {
                val body = jsonObjectOf(
                    "videoID" to newState.videoId,
                    "type" to if (action is ActionEvent.Like) 1 else 0
                )
                NetworkManager.postJson<BaseResp<Any>>(
                    "/v3/api/multimodal/video/like",
                    body = body
                )
            } catch (e: Exception) {
                return@withContext null
            }
        }

        if (resp?.isSuccess == true) {
            EventBus.getDefault().post(VideoToggle(video = newState.videoId, isLike = action is ActionEvent.Like))
            // is_like is 1 when the new state is liked and 2 when it is not.
            Event(
                "like_click", mapOf("is_like" to if (!newState.isLike) 2 else 1)
            ).trackPage(action.eventHost)

            return Result.success(newState)
        } else {
            // The error carries the server's message, or "request error" when the request threw,
            // and the new state is not returned.
            return Result.failure(Exception(if (resp != null) resp.message else "request error"))
        }
    }
}
