/*
 * Applies favorite Add and Remove actions to video favorite states, either one at a time or in a
 * batch. Each path first computes the new state locally and then sends the change to a bookmark
 * endpoint on the IO dispatcher. Only when the response succeeds does it broadcast VideoSelection
 * events, record a tracking event and return the new state. Otherwise it returns a failure
 * carrying the response message, or "request error" when there is no response.
 */
package app.favorite

import app.event.Event
import app.favorite.FavoriteAction as VideoFavoriteAction
import app.executor2.AppDispatchers
import app.state2.Reducer
import app.util.jsonObjectOf
import app.video.VideoSelection
import kotlinx.coroutines.withContext
import network.NetworkManager
import network.response.BaseResp
import org.greenrobot.eventbus.EventBus

class VideoFavoriteReducer : Reducer<VideoFavoriteAction, VideoFavoriteState> {
    override suspend fun execute(
        state: VideoFavoriteState,
        action: VideoFavoriteAction,
        interceptTracker: Boolean,
    ): Result<VideoFavoriteState> {
        // Add always raises the count by one, so its result never equals the old state. Remove
        // lowers the count but clamps it at zero, so a count of 0 stays 0.
        val newState = when (action) {
            is VideoFavoriteAction.Add -> state.copy(
                isFavorite = true,
                favoriteCount = state.favoriteCount + 1
            )
            is VideoFavoriteAction.Remove -> state.copy(
                isFavorite = false,
                favoriteCount = (state.favoriteCount - 1).coerceAtLeast(0)
            )
        }

        // This is reached only by Remove on a state that is already off with a count of 0, and in
        // that case no request or tracking is sent.
        if (newState == state) {
            return Result.success(newState)
        }

        // With interceptTracker false, the locally computed state is returned without contacting
        // the server, posting events or tracking.
        if (!interceptTracker) {
            return Result.success(newState)
        }

        val resp = withContext(AppDispatchers.io) {
            // runCatching turns any exception from the request into null, which falls through to
            // the generic "request error" failure below.
            runCatching {
                // The type field is 1 for Add and 0 for Remove.
                NetworkManager.postJson<BaseResp<Any>>(
                    "/v2/api/multimodal/video/bookmark",
                    jsonObjectOf(
                        "videoID" to newState.videoId,
                        "type" to (if (action is VideoFavoriteAction.Add) 1 else 0)
                    )
                )
            }.getOrNull()
        }

        if (resp != null) {
            if (resp.isSuccess) {
                EventBus.getDefault()
                    .post(VideoSelection(videoId = newState.videoId, selected = action is VideoFavoriteAction.Add))

                // clk_type is 1 when the new state is favorited and 2 when it is not.
                Event(
                    eventName = "favourite_click",
                    params = mapOf(
                        "clk_type" to if (!newState.isFavorite) 2 else 1
                    )
                ).trackPage(action.eventHost)

                return Result.success(newState)
            }
            // The server answered but rejected the change, so its message becomes the failure.
            return Result.failure(Exception(resp.message))
        }

        return Result.failure(Exception("request error"))
    }

    override suspend fun executeBatch(
        states: List<VideoFavoriteState>,
        action: VideoFavoriteAction,
        interceptTracker: Boolean,
    ): Result<List<VideoFavoriteState>> {
        val videoIDs = states.map { it.videoId }
        val itemType = if (action is VideoFavoriteAction.Add) 1 else 0

        // Counts change only for items whose flag actually flips. For example, Add on a favorite
        // with count 5 keeps 5, while Add on a non-favorite with count 5 gives 6. Remove clamps
        // the count at zero.
        val newStates = states.map {
            when (action) {
                is VideoFavoriteAction.Add -> it.copy(
                    isFavorite = true,
                    favoriteCount = if (it.isFavorite) it.favoriteCount else it.favoriteCount + 1
                )
                is VideoFavoriteAction.Remove -> it.copy(
                    isFavorite = false,
                    favoriteCount = (if (it.isFavorite) it.favoriteCount - 1 else it.favoriteCount).coerceAtLeast(0)
                )
            }
        }

        // Without runCatching here, an exception thrown by postJson propagates to the caller
        // instead of becoming a failure Result.
        val resp = withContext(AppDispatchers.io) {
            NetworkManager.postJson<BaseResp<Any>>(
                "/v2/api/multimodal/video/batch_bookmark",
                jsonObjectOf(
                    "type" to itemType,
                    "videoIDs" to videoIDs
                )
            )
        }

        if (resp != null) {
            if (resp.isSuccess) {
                // Each selection is posted to the EventBus, as on the single path.
                states.forEach {
                    EventBus.getDefault()
                        .post(VideoSelection(videoId = it.videoId, selected = action is VideoFavoriteAction.Add))
                }

                // One tracking event covers the whole batch, with its IDs joined by commas, for
                // example "12,34".
                Event(
                    eventName = if (action is VideoFavoriteAction.Add) "selection_favourite_click"
                    else "selection_cancel_favourite_click",
                    params = mapOf(
                        "entity_id_list" to videoIDs.joinToString(",")
                    )
                ).trackPage(action.eventHost)

                return Result.success(newStates)
            }
            return Result.failure(Exception(resp.message))
        }

        return Result.failure(Exception("request error"))
    }

}
