/*
 * Handles favorite requests for a video through the inherited StateHandler. Each public method
 * wraps the login handler and page state in a FavoriteAction and passes it to perform, which
 * yields a single state, or to performBatch, which yields a list of states. The reducer comes from
 * provideExecutor, and the two guard interceptors are registered at construction.
 */
package app.favorite

import kotlinx.coroutines.Deferred as b0_2
import moss.guard.ShareGuardHandler as FavoriteActionInterceptor
import moss.guard.ErrorLoggingHandler as FavoriteStateInterceptor
import app.state2.Interceptor2
import app.state2.Reducer
import app.state2.StateHandler
import app.ui.context.LoginHandler
import app.ui.context.PageState
import kotlin.Result as d0_2

class VideoFavoriteViewModel : StateHandler<FavoriteAction, VideoFavoriteState>() {

    /**
     * Adds the share guard and then the error-logging guard; both casts to the action and state
     * types are unchecked.
     */
    init {
        addInterceptor(FavoriteActionInterceptor.instance as Interceptor2<FavoriteAction, VideoFavoriteState>)
        addInterceptor(FavoriteStateInterceptor.instance as Interceptor2<FavoriteAction, VideoFavoriteState>)
    }

    private val reducer: Reducer<FavoriteAction, VideoFavoriteState> = VideoFavoriteReducer()

    override fun provideExecutor(): Reducer<FavoriteAction, VideoFavoriteState> {
        return reducer
    }

    /**
     * Sends FavoriteAction.Add for one state.
     */
    fun fetchFavorite(
        loginContext: LoginHandler, eventHost: PageState<*>
    ) = perform(FavoriteAction.Add(loginContext, eventHost))

    /**
     * Sends the same Add action as fetchFavorite, but through performBatch.
     */
    fun fetchFavoriteList(
        loginContext: LoginHandler, eventHost: PageState<*>
    ) = performBatch(FavoriteAction.Add(loginContext, eventHost))

    /**
     * Sends FavoriteAction.Remove; the Deferred completes with a Result wrapping the new state.
     */
    fun updateFavorite(loginContext: LoginHandler, eventHost: PageState<*>): b0_2<d0_2<VideoFavoriteState>> = perform(
        FavoriteAction.Remove(loginContext, eventHost)
    )
    
    fun updateFavoriteList(loginContext: LoginHandler, eventHost: PageState<*>): b0_2<d0_2<List<VideoFavoriteState>>> = performBatch(
        FavoriteAction.Remove(loginContext, eventHost)
    )
}
