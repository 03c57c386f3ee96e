package app.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.favorite.VideoFavoriteState
import app.media.FeedItemBean
import app.model.Bindable
import post.VideoPostState
import state.StateWrapper
import videolike.VideoLikeState

/**
 * A list item that carries one video's live states (favorite, like, post) for the state stores to
 * update: the wrappers the stores write, and the plain states the views read.
 */
interface StateSource : Bindable {
    /**
     * The video these states belong to.
     */
    fun getSourceKey(): String

    /**
     * The item these states are about.
     */
    fun getSourceBean(): FeedItemBean

    /** Favorite state, as the views read it. */
    fun getPlaybackEvents(): LiveData<VideoFavoriteState>

    /** Like state, as the views read it. */
    fun getDataFlow(): LiveData<VideoLikeState>

    /** Favorite state, as VideoFavoriteStore writes it. */
    fun getActionFlow(): MutableLiveData<StateWrapper<VideoFavoriteState>>

    /** Like state, as VideoLikeStore writes it. */
    fun getStateFlow(): MutableLiveData<StateWrapper<VideoLikeState>>

    /** Post state, as the post store writes it. */
    fun getVideoStateFlow(): MutableLiveData<StateWrapper<VideoPostState>>

    /** Post state, as the views read it. */
    fun getStatusFlow(): LiveData<VideoPostState>
}
