package floatview

import com.drakeet.multitype.MultiTypeAdapter
import feed.home.HomeFeedFragment

/** The home feed's sample-card section (see [SampleCardTemplate]): registers its binder on the feed's adapter. */
interface LogInterceptor {

    /**
     * Declared with the fragment as receiver, so the binder registration can reach the fragment
     * itself.
     */
    fun HomeFeedFragment.bindFragment(adapter: MultiTypeAdapter)
}
