/*
 * Creates one VideoFeedFragment per tab, passing a FeedConfig that carries that tab's id. A
 * TabItem's id is the hash of its tabId, so tabs with the same tabId share an id.
 */
package feed.home

import androidx.fragment.app.Fragment
import app.model.Bindable
import feed.config.FeedConfig
import app.adapter.BaseFragmentAdapter as BasePagerAdapter
import feed.video.VideoFeedFragment

class TemplateCatePagerAdapter(private val fragment: Fragment, data: MutableList<TabItem>) :
    BasePagerAdapter<TemplateCatePagerAdapter.TabItem>(fragment, data) {

    override fun createFragment(position: Int): Fragment {
        return VideoFeedFragment.newInstance(videoFeedConfig = FeedConfig(1, tabId = items[position].tabId))
    }

    class TabItem(val tabName: String, val tabId: String) : Bindable {
        override val id: Long
            get() = tabId.hashCode().toLong()
    }
}
