package app.ui.context;

import org.jetbrains.annotations.NotNull;

import app.paging.BaseFragment;

/**
 * Component that is notified of page state changes and of the page being shown or hidden.
 */
public interface Resumable {

    void onStateChange(
        @NotNull final BaseFragment baseFragment
    );

    void onPageShow();

    void onPageHide();

    /**
     * No-op show and hide defaults; onStateChange has none and must be implemented.
     */
    final class ResumableDefaults {

        public static void onPageShow(
            @NotNull Resumable resumable
        ) { /* intentionally left blank */ }

        public static void onPageHide(
            @NotNull Resumable resumable
        ) { /* intentionally left blank */ }
    }
}
