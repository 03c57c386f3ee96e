/*
 * Exposes a fragment's list of ResultListener entries and a detach hook that takes the fragment.
 */
package app.ui.context;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public interface CacheHolder {

    @NotNull
    List<ResultListener> getCaches();

    void onDetach2(
        @NotNull final Fragment fragment
    );
}
