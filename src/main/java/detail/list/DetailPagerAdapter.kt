/*
 * Builds one DetailItemFragment per pager position, handing each the list page's event model and
 * its own item through the argument Bundle. The backing list starts empty.
 */
package detail.list

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.adapter.BaseFragmentAdapter
import app.extras.putContainerDataToBundle
import app.ui.context.FragmentNavigation
import video.detail.VideoDetailItemFragment as DetailItemFragment

internal class DetailPagerAdapter(val fragment: DetailListFragment) : BaseFragmentAdapter<DetailItemFragment.Item>(fragment, ArrayList()) {

    override fun createFragment(position: Int): Fragment {
        val item = dataList()[position] as DetailItemFragment.Item
        val itemFragment = DetailItemFragment()
        val args = Bundle()
        // The host's event model is read when each page is created, so pages created later carry
        // the state current at that time.
        FragmentNavigation.putEventModel(args, fragment.getResult())
        args.putContainerDataToBundle(item)
        itemFragment.arguments = args
        return itemFragment
    }
}
