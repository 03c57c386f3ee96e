package floatview

import feed.home.HomeFeedFragment

/** The home feed's floating task card (see [HomeFloatViewDelegate]). */
interface FloatView {

    /** Shows the card while the page is visible, the agreement accepted and assets are processing. */
    fun HomeFeedFragment.bindLifecycle()
}
