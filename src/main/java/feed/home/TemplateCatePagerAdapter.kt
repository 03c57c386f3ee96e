package feed.home

import androidx.fragment.app.Fragment
import app.model.Bindable
import config.FeedConfig
import pager.BasePagerAdapter
import feed.video.VideoFeedFragment

class TemplateCatePagerAdapter(private val fragment: HomeFeedFragment, override var data: List<TabItem>) :
    BasePagerAdapter<TemplateCatePagerAdapter.TabItem>(fragment, data) {

    override fun getItem(position: Int): Fragment {
        // Every tab gets a fresh video feed fragment with the same first argument, and only the
        // tab id differs between them.
        return VideoFeedFragment.newInstance(feedConfig = FeedConfig(1, tabId = data[position].tabId))
    }

    class TabItem(val tabName: String, val tabId: String) : Bindable {
        /**
         * The id comes from the tab id's hash, so two tabs whose ids collide in hashCode share an
         * id.
         */
        override val id: Long
            get() = tabId.hashCode().toLong()
    }
}
