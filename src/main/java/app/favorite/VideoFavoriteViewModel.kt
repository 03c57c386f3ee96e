package app.favorite

import Aj.b0_2
import app.favorite.interceptor.FavoriteActionInterceptor
import app.favorite.interceptor.FavoriteStateInterceptor
import app.state2.Reducer
import app.state2.StateHandler
import app.ui.context.LoginHandler
import app.ui.context.PageState
import yh.d0_2

/**
 * Routes favorite add and remove actions through the two interceptors and then
 * VideoFavoriteReducer.
 */
class VideoFavoriteViewModel : StateHandler<FavoriteAction, VideoFavoriteState>() {

    /**
     * Interceptors are added in this order, so the action interceptor is registered before the
     * state interceptor.
     */
    init {
        addInterceptor(FavoriteActionInterceptor)
        addInterceptor(FavoriteStateInterceptor)
    }

    private val reducer: Reducer<FavoriteAction, VideoFavoriteState> = VideoFavoriteReducer()

    override fun provideExecutor(): Reducer<FavoriteAction, VideoFavoriteState> {
        return reducer
    }

    fun fetchFavorite(
        loginContext: LoginHandler, eventHost: PageState<*>
    ) = perform(FavoriteAction.Add(loginContext, eventHost))

    /**
     * Same Add action as fetchFavorite but through performBatch, which yields a list of states
     * instead of one.
     */
    fun fetchFavoriteList(
        loginContext: LoginHandler, eventHost: PageState<*>
    ) = performBatch(FavoriteAction.Add(loginContext, eventHost))

    fun updateFavorite(loginContext: LoginHandler, eventHost: PageState<*>): b0_2<d0_2<VideoFavoriteState>> = perform(
        FavoriteAction.Remove(loginContext, eventHost)
    )
    
    /**
     * Batch counterpart of updateFavorite: Remove through performBatch, yielding a list of states.
     */
    fun updateFavoriteList(loginContext: LoginHandler, eventHost: PageState<*>): b0_2<d0_2<List<VideoFavoriteState>>> = performBatch(
        FavoriteAction.Remove(loginContext, eventHost)
    )
}
