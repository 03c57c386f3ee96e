package app.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.favorite.VideoFavoriteState
import app.media.FeedItemBean
import post.VideoPostState
import app.state2.StatePool
import state.ModelContainer
import state.StateBundle
import state.StateWrapper
import state.bindState
import state.create
import videolike.VideoLikeState

/**
 * One feed item with the live states of its video (like, favorite, post), started from the bean
 * and registered by state name, so the state stores can update every holder of the same video.
 */
class StateHolder(val bean: FeedItemBean) : ModelContainer by StateBundle(), StateItem, StateSource {

    companion object {
        const val STATE_LIKE = "like"
        const val STATE_FAVORITE = "favorite"
        const val STATE_POST = "post"
    }

    /**
     * Falls back to bean.id when the video, its assetId2, or that value is missing or empty.
     */
    private val videoId: String = bean.video?.assetId2?.takeIf { it.isNotEmpty() } ?: bean.id

    override val feedItem: FeedItemBean
        get() = bean

    /** The item as the detail screens name it. */
    val data: FeedItemBean
        get() = bean

    fun feedItem(): FeedItemBean = bean

    /** The state the detail page's bookmark store follows. */
    val configValue: MutableLiveData<StateWrapper<VideoFavoriteState>>
        get() = favoriteEvent

    /**
     * Is 0 when videoId is not a number, e.g. "a1b2".
     */
    override val id: Long
        get() = videoId.toLongOrNull() ?: 0L

    override val key: String
        get() = videoId

    /**
     * Without like info the item starts unliked with a count of 0. Only a likeStatus of 1 counts
     * as liked.
     */
    override val likeEvent: MutableLiveData<StateWrapper<VideoLikeState>> = MutableLiveData(
        VideoLikeState(
            videoId = videoId,
            isLike = bean.like?.likeStatus == 1,
            likeCount = bean.like?.likes ?: 0L,
            authorId = bean.author?.userID.orEmpty()
        ).create(stateName = STATE_LIKE)
    )

    /**
     * A missing video or bookmark flag starts the item unfavorited.
     */
    override val favoriteEvent: MutableLiveData<StateWrapper<VideoFavoriteState>> = MutableLiveData(
        VideoFavoriteState(videoId, bean.video?.isBookmarked == true, 0L).create(stateName = STATE_FAVORITE)
    )

    // The bean follows the post state as it does the favorite, so a post page opened again from it starts posted.
    val postEvent: MutableLiveData<StateWrapper<VideoPostState>> = MutableLiveData(
        VideoPostState(videoId, bean.video?.postStatus == 1).create(stateName = STATE_POST)
    ).apply { observeForever { bean.video?.postStatus = if (it.state.isPost) 1 else 0 } }

    val likeState: LiveData<VideoLikeState> = likeEvent.map { it.state }

    // Kept current from the start: the more sheet reads its value once, to label its favorite action.
    // The bean follows it, so a holder built later from the same bean (the next sheet) starts from the server's answer.
    override val favoriteState: LiveData<VideoFavoriteState> = favoriteEvent.map { it.state }
        .apply { observeForever { bean.video?.isBookmarked = it.isFavorite } }

    override val userFlow: LiveData<VideoLikeState>
        get() = likeState

    /**
     * Binding happens after all three wrappers exist. Registering comes last, so the pool gets a
     * holder whose states are already bound.
     */
    init {
        bindState(likeEvent)
        bindState(favoriteEvent)
        bindState(postEvent)
        StatePool.register(this)
    }

    override fun getSourceKey(): String = videoId

    override fun getSourceBean(): FeedItemBean = bean

    override fun getPlaybackEvents(): LiveData<VideoFavoriteState> = favoriteState

    override fun getDataFlow(): LiveData<VideoLikeState> = likeState

    override fun getActionFlow(): MutableLiveData<StateWrapper<VideoFavoriteState>> = favoriteEvent

    override fun getStateFlow(): MutableLiveData<StateWrapper<VideoLikeState>> = likeEvent

    override fun getVideoStateFlow(): MutableLiveData<StateWrapper<VideoPostState>> = postEvent

    /**
     * Each call maps again and returns a new LiveData, so keep one per observer instead of calling
     * this repeatedly.
     */
    override fun getStatusFlow(): LiveData<VideoPostState> = postEvent.map { it.state }
}
