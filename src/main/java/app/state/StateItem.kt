package app.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.favorite.VideoFavoriteState
import app.media.FeedItemBean
import state.StateWrapper
import videolike.VideoLikeState

/**
 * A feed card's item as its row binds it: the bean, and the like and favorite states of its video, kept
 * current by the stores (likeEvent is what VideoLikeStore.observe updates).
 */
interface StateItem {
    val feedItem: FeedItemBean

    /**
     * The like store writes here, and userFlow is the plain state read from it.
     */
    val likeEvent: MutableLiveData<StateWrapper<VideoLikeState>>

    val userFlow: LiveData<VideoLikeState>

    /** The favorite state of its video, as VideoFavoriteStore writes it and as the views read it. */
    val favoriteEvent: MutableLiveData<StateWrapper<VideoFavoriteState>>

    val favoriteState: LiveData<VideoFavoriteState>
}
