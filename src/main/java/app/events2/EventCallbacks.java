package app.events2;

import video.detail.VideoDetailItemFragment;

import il.l_2;

public interface EventCallbacks {
    /**
     * One callback carries the VideoDetailItemFragment; onCancel and onDismiss4 carry nothing.
     */
    interface Listener {
        void onEvent(@l_2 VideoDetailItemFragment video_item);
        void onCancel();
        void onDismiss4();
    }
}
