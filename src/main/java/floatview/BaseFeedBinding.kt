package floatview

import feed.home.HomeFeedFragment

/** A piece of the home feed that hooks itself to the feed fragment once it is bound. */
interface BaseFeedBinding {
    /**
     * Called with the fragment as receiver, so implementations can use its members directly.
     */
    fun HomeFeedFragment.onFragmentBound()
}
