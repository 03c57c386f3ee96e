/*
 * Likes or unlikes a video for the signed-in user. likeVideo waits for the login handler's
 * callback, returns false if it reports failure, and otherwise runs the blocking request in
 * postLike on the IO dispatcher. postLike parses the reply into BaseResp, reports failed statuses
 * and posts a VideoToggle event only on success.
 */
package like.util

import app.executor2.AppDispatchers
import app.ui.context.FragmentRequest
import app.ui.context.LoginHandler
import app.util.jsonObjectOf
import app.video.VideoToggle
import com.google.gson.reflect.TypeToken
import com.pelneren.moss.common.util.tryOrNull
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import network.NetworkManager
import network.response.BaseResp
import network.response.StatusInfo
import kotlin.coroutines.resume

object LikeUtils {

    suspend fun likeVideo(loginCheck: LoginHandler, videoID: String, toLike: Boolean): Boolean {
        // Suspends until the login check reports whether the user may like
        val success = suspendCancellableCoroutine<Boolean> { cont ->
            loginCheck.doAfterLogin(FragmentRequest("like"), null) {
                // After the first resume isActive is false, so a repeated callback, or one that
                // arrives after cancellation, is ignored.
                if (cont.isActive) cont.resume(it)
            }
        }

        if (!success) return false

        return withContext(AppDispatchers.io) {
            // A null from tryOrNull counts as a failed like.
            tryOrNull { postLike(videoID, toLike) } ?: false
        }
    }

    private fun postLike(videoID: String, toLike: Boolean): Boolean {
        val url = "/v3/api/multimodal/video/like"
        var result: BaseResp<Any>? = null

        // The type field is 1 to like and 0 to unlike.
        val map = jsonObjectOf(
            "videoID" to videoID,
            "type" to if (toLike) 1 else 0
        )

        try {
            val call = NetworkManager.httpInterface
                .postJson(url, emptyMap<String, Any>()?.mapValues { it.value.toString() }, map, emptyMap<String, String>(), null)
            val response = call.execute()
            // A non-2xx reply has no body, so the error body text is parsed instead.
            val body = response.body() ?: response.errorBody()?.string()
            val parsed: BaseResp<Any> =
                NetworkManager.converter.fromJson(body, object : TypeToken<BaseResp<Any>>() {}.type)
            if (!parsed.isSuccess) {
                NetworkManager.config.reportError(url, parsed.statusInfo?.message ?: "", null)
            }
            result = parsed
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.handleError(e, url, null)
            result = BaseResp<Any>(StatusInfo(-9528), null).also { it.error = e }
        }

        val success = result?.isSuccess == true
        if (success) {
            // Runs on the IO thread, only after the server confirms success.
            EventBus.getDefault().post(VideoToggle(videoID, toLike))
        }
        return success
    }
}
