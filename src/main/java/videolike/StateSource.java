/*
 * Declares two LiveData accessors for VideoLikeState: a read-only current state and a mutable
 * holder of StateWrapper values.
 */
package videolike;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

import state.StateWrapper;

public interface StateSource {

    @NotNull LiveData<VideoLikeState> getStateLiveData();

    @NotNull MutableLiveData<StateWrapper<VideoLikeState>> getItemsLiveData();
}
