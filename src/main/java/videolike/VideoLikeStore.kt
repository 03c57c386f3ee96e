package videolike

import app.state2.Reducer
import app.state2.StateHandler
import app.ui.context.LoginHandler
import app.ui.context.PageState

/**
 * VideoLikeModule: VideoLikeStore
 * 视频点赞状态管理
 */
class VideoLikeStore : StateHandler<ParamDraft, VideoLikeState>() {

    init {
        addInterceptor(ImageType)
        addInterceptor(CreditCombo)
    }

    private val executor: Reducer<ParamDraft, VideoLikeState> = OfflineConfig()

    override fun provideExecutor() = executor

    fun dispatchLike(context: LoginHandler, eventHost: PageState<*>) {
        perform(ParamDraft.Like(context, eventHost))
    }

    fun dispatchUnlike(context: LoginHandler, eventHost: PageState<*>) {
        perform(ParamDraft.Unlike(context, eventHost))
    }
}
