/*
 * Contract between a button's state and its listener: ButtonState exposes observable flags, a name
 * and messages, and ButtonListener handles clear and refresh and binds that state to a paging
 * fragment or a dialog fragment.
 */
package detail.videoaction;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.paging.LoadFragment;
import app.state.StateHolder;
import app.ui.dialog.LoadDialogFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ConversationContract {
  interface ButtonListener {

    void onClear();

    void onRefresh();

    void bindItem(@NonNull LoadFragment component, @NonNull ButtonState model);

    void bindAction(@NonNull LoadDialogFragment component, @NonNull ButtonState model);

  }

  interface ButtonState {
    @NonNull
    LiveData<Boolean> isEnabled();

    @NonNull
    LiveData<Boolean> isOnline();

    /**
     * Unlike the other getters this is a plain value, so observers get no notice when it changes.
     */
    @Nullable
    String getSubtitle();

    @NonNull
    LiveData<Boolean> isLoading();

    @NonNull
    LiveData<String> getName();

    /**
     * Returned as MutableLiveData, so callers can post StateHolder values as well as observe them.
     */
    @NonNull
    MutableLiveData<StateHolder> getMessages();
  }
}
