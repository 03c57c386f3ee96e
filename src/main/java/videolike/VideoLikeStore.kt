/*
 * Holds video like state and turns like and unlike requests into Like and Unlike actions given to
 * perform. Two interceptors are registered in init, and provideExecutor hands the base class the
 * reducer.
 */
package videolike

import app.state2.Interceptor2
import app.state2.Reducer
import app.state2.StateHandler
import app.ui.context.LoginHandler
import app.ui.context.PageState
import videolike.ActionEvent as ParamDraft
import videolike.ConsentHandler as ImageType
import videolike.LikeCountInterceptor as CreditCombo
import videolike.VideoLikeReducer as OfflineConfig

/**
 * VideoLikeModule: VideoLikeStore
 * 视频点赞状态管理
 */
class VideoLikeStore : StateHandler<ParamDraft, VideoLikeState>() {

    init {
        addInterceptor(ImageType.INSTANCE as Interceptor2<ParamDraft, VideoLikeState>)
        addInterceptor(CreditCombo)
    }

    /**
     * One reducer instance is created per store and returned on every provideExecutor call.
     */
    private val executor: Reducer<ParamDraft, VideoLikeState> = OfflineConfig()

    override fun provideExecutor() = executor

    fun dispatchLike(context: LoginHandler, eventHost: PageState<*>) {
        perform(ParamDraft.Like(context, eventHost))
    }

    fun dispatchUnlike(context: LoginHandler, eventHost: PageState<*>) {
        perform(ParamDraft.Unlike(context, eventHost))
    }
}
