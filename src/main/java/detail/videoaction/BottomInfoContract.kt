package detail.videoaction

import video.detail.VideoDetailItemFragment

/**
 * The info area under a detail video: bound to its page, it measures where the player sits and
 * opens the full info sheet (moving the player out of the sheet's way).
 */
internal interface BottomInfoContract {

    interface Host {
        fun onShow()

        fun measurePlayer()

        /**
         * Called with the item page as receiver, so the binding can use the page's members
         * directly.
         */
        fun VideoDetailItemFragment.bind()
    }
}
