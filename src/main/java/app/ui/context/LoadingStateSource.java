package app.ui.context;

import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;

/**
 * Exposes loading state as observable LiveData.
 */
public interface LoadingStateSource {

    @NotNull
    LiveData<Boolean> getLoadingState();
}
