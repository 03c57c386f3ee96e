/*
 * Declares a listener with three callbacks: one receiving a non-null VideoDetailItemFragment, and
 * two that take no arguments.
 */
package app.events2;

import video.detail.VideoDetailItemFragment;

import org.jetbrains.annotations.NotNull;

public interface EventCallbacks {
    interface Listener {
        void onEvent(@NotNull VideoDetailItemFragment video_item);
        void onCancel();
        void onDismiss4();
    }
}
