package videolike;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import il.l_2;

import state.StateWrapper;

/**
 * Exposes the VideoLikeState and the wrapped items through two separate getters.
 */
public interface StateSource {

    @DataBindingComponent LiveData<VideoLikeState> getStateLiveData();

    @DataBindingComponent MutableLiveData<StateWrapper<VideoLikeState>> getItemsLiveData();
}
