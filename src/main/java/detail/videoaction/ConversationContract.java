package detail.videoaction;

import androidx.lifecycle.S_2;
import androidx.lifecycle.Y_2;

import app.paging.LoadFragment;
import app.state.StateHolder;
import app.ui.dialog.LoadDialogFragment;

import nullness.NonNull;
import nullness.Nullable;

public interface ConversationContract {
  interface ButtonListener {

    void onClear();

    void onRefresh();

    /**
     * One binding targets a LoadFragment and the other a LoadDialogFragment, both from the same
     * state.
     */
    void bindItem(@NonNull LoadFragment component, @NonNull ButtonState model);

    void bindAction(@NonNull LoadDialogFragment component, @NonNull ButtonState model);

  }

  /**
   * getSubtitle is the only plain value and may be null; the rest are non-null holders.
   */
  interface ButtonState {
    @NonNull
    S_2<Boolean> isEnabled();

    @NonNull
    S_2<Boolean> isOnline();

    @Nullable
    String getSubtitle();

    @NonNull
    S_2<Boolean> isLoading();

    @NonNull
    S_2<String> getName();

    @NonNull
    Y_2<StateHolder> getMessages();
  }
}
