package post

import app.state2.Interceptor2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * Stops a post action until the user is signed in: the action's login handler asks for sign-in
 * (answering at once when already signed in), and the action goes on only when that succeeds.
 */
object LoginInterceptor : Interceptor2<VideoPostAction, VideoPostState> {

    override suspend fun isApplicable(model: VideoPostState?, action: VideoPostAction): Deferred<Boolean> {
        val deferred = CompletableDeferred<Boolean>()
        // Completes with !loggedIn: true when sign-in did not happen, false once the user is
        // signed in.
        action.context.doAfterLogin(null, null) { loggedIn -> deferred.complete(!loggedIn) }
        // Returned uncompleted; it resolves when the login handler calls back.
        return deferred
    }
}
