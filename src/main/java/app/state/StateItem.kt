package app.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.media.FeedItemBean
import state.StateWrapper
import videolike.VideoLikeState

/**
 * A feed card's item as its row binds it: the bean, and the like state of its video, kept current
 * by the like store (likeEvent is what VideoLikeStore.observe updates).
 */
interface StateItem {
    val feedItem: FeedItemBean

    val likeEvent: MutableLiveData<StateWrapper<VideoLikeState>>

    val userFlow: LiveData<VideoLikeState>
}
