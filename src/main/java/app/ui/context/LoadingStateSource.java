/*
 * Exposes a mutable Boolean LiveData that holders can observe or update.
 */
package app.ui.context;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

public interface LoadingStateSource {

    @NotNull
    MutableLiveData<Boolean> getLoadingState();
}
