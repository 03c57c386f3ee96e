/*
 * Runs post actions through its interceptors and then the reducer. perform dispatches an action,
 * and submitPublish is the shortcut for publishing.
 */
package post

import app.state2.Reducer
import app.state2.StateHandler
import app.ui.context.LoginHandler
import app.ui.context.PageState
import kotlinx.coroutines.Deferred

class VideoPostStateHandler : StateHandler<VideoPostAction, VideoPostState>() {

    init {
        // Interceptors are registered in construction order: login first, then the post counter.
        addInterceptor(LoginInterceptor)
        addInterceptor(PostCountInterceptor)
    }

    private val reducer = VideoPostReducer()

    override fun provideExecutor(): Reducer<VideoPostAction, VideoPostState> {
        return reducer
    }

    fun submitPublish(loginContext: LoginHandler, eventHost: PageState<*>): Deferred<Result<VideoPostState>> {
        return this.perform(VideoPostAction.Publish(loginContext, eventHost))
    }

}
