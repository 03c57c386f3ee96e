/*
 * Records a Like privacy action after a successful like on a video whose author is not the current
 * user, then returns the default interception result.
 */
package videolike

import kotlinx.coroutines.Deferred as b0_2
import account2.AccountManager
import app.sequence.ClaymoreServiceLoader
import app.state2.Interceptor2
import privacy.PrivacyAction
import privacy.PrivacyManager
import kotlin.Result

object LikeCountInterceptor : Interceptor2<ActionEvent, VideoLikeState> {

    override suspend fun intercept(
        state: VideoLikeState?,
        action: ActionEvent,
        result: Result<VideoLikeState>,
    ): b0_2<Result<VideoLikeState>> {
        // Only a successful like on a video of another user is recorded.
        if (result.isSuccess && state?.authorId != AccountManager.currentUser?.userId &&
            result.getOrNull()?.isLike == true
        ) {
            ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java).also {
                it.addPrivacyAction(PrivacyAction.Like)
            }
        }
        return super.intercept(state, action, result)
    }
}
