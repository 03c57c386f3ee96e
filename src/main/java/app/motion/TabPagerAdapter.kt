/*
 * Feeds a pager exactly two tabs, a template tab and a free tab, titled from string resources.
 * Each page's fragment is built by the TabItem at that position.
 */
package app.motion

import androidx.fragment.app.Fragment
import app.adapter.BaseFragmentAdapter
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.util.ResourceUtils

class TabPagerAdapter(val fragment: Fragment) :
    BaseFragmentAdapter<TabItem>(
        fragment,
        mutableListOf<TabItem>().apply {
            add(TemplateMotionTab(ResourceUtils.getStringRes(R.string.creator_motion_template_tab)))
            add(FreeMotionTab(ResourceUtils.getStringRes(R.string.creator_motion_free_tab)))
        }
    ) {
    override fun createFragment(position: Int): Fragment {
        // A position with no item yields a plain empty Fragment instead of throwing.
        return items.getOrNull(position)?.createFragment()
            ?: Fragment()
    }
}
