/*
 * Exposes an optional Fragment and receives resume and destroy events from its host.
 */
package app.preview;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.Nullable;

public interface PreviewFragmentHost {

    @Nullable
    Fragment getFragment();

    void onHostResume();

    void onHostDestroy();
}
