package videolike;

import androidx.lifecycle.S_2;
import androidx.lifecycle.Y_2;

import il.l_2;

import state.StateWrapper;

/**
 * Exposes the VideoLikeState and the wrapped items through two separate getters.
 */
public interface StateSource {

    @l_2 S_2<VideoLikeState> getStateLiveData();

    @l_2 Y_2<StateWrapper<VideoLikeState>> getItemsLiveData();
}
