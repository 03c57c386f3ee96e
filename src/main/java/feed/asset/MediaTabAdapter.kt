/*
 * Supplies the pager's tabs and their fragments. The tab list is fixed at construction: Video
 * always comes first, and Folder is added only when the view model enables folder tabs. Building
 * the adapter reads the container's activity-scoped view model, so it must happen after attach.
 */
package feed.asset

import androidx.fragment.app.Fragment
import app.feed2.ListStyle as FolderLayoutType
import app.feed2.FolderListFragment
import app.adapter.BaseFragmentAdapter as BaseFragmentPagerAdapter
import app.model.Bindable as PagerItem

/**
 * Pager adapter for the [TabType] tabs.
 */
 class MediaTabAdapter(val fragment: AssetContainerFragment) :
    BaseFragmentPagerAdapter<MediaTabAdapter.TabItem>(fragment, if (fragment.viewModel.isFolderTabEnabled())
        mutableListOf(
            TabItem(TabType.Video), TabItem(TabType.Folder)
        ) else mutableListOf(TabItem(TabType.Video))) {

    /**
     * The when covers both TabType cases. The video tab receives the container's assetParams, and
     * the folder tab is shown as a grid.
     */
    override fun createFragment(position: Int): Fragment {
        val item: TabItem = items[position]
        return when (item.tab) {
            TabType.Video -> AssetFeedFragment.newInstance(fragment.assetParams)
            TabType.Folder -> FolderListFragment.newInstance(FolderLayoutType.Grid)
        }
    }


    class TabItem (val tab: TabType) : PagerItem {
        /**
         * TabItem does not override hashCode, so each instance gets its own id, even two items for
         * the same tab.
         */
        override val id: Long
            get() = this.hashCode().toLong()

    }
}
