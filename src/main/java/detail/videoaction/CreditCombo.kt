package detail.videoaction

import androidx.lifecycle.LiveData

/**
 * The two-button bar under a video's info (detail_video_bottom_action_layout): its state (text,
 * enabled, loading) and the clicks of its primary and secondary button.
 */
interface CreditCombo {

    interface ButtonState {
        /** While true the secondary button shows. */
        val loading: LiveData<Boolean>

        /** The primary button's text. */
        val text: LiveData<String>

        /** Both buttons are enabled while true. */
        val enabled: LiveData<Boolean>
    }

    interface ButtonListener {
        /**
         * Tap on the primary button, the one whose text is the text value.
         */
        fun onPrimaryClick()

        /**
         * Tap on the secondary button, which shows only while loading is true.
         */
        fun onSecondaryClick()
    }
}
