/*
 * Records a successful post for privacy tracking: when the result is a success, a Post privacy
 * action is added to the first loaded PrivacyManager, and control then passes to the inherited
 * intercept.
 */
package post

import app.sequence.ClaymoreServiceLoader
import app.state2.Interceptor2
import kotlinx.coroutines.Deferred
import privacy.PrivacyAction
import privacy.PrivacyManager

/*
* 发帖拦截器
* */
object PostCountInterceptor : Interceptor2<VideoPostAction, VideoPostState> {

    override suspend fun intercept(
        context: VideoPostState?,
        action: VideoPostAction,
        result: Result<VideoPostState>
    ): Deferred<Result<VideoPostState>> {
        // Failed results record nothing.
        if (result.isSuccess) {
            ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java)
                .addPrivacyAction(PrivacyAction.Post)
        }
        return super.intercept(context, action, result)
    }

}
