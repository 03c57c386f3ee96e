/*
 * Backs the image detail pager. It starts with an empty item list and, for each position, creates
 * a new ImageDetailItemFragment whose arguments carry that position's Item, which the fragment
 * reads back for its view model.
 */
package app.imagedetail

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.extras.putContainerDataToBundle
import app.adapter.BaseFragmentAdapter as BasePagerAdapter

class ImageDetailPagerAdapter(val fragment: Fragment) :
    BasePagerAdapter<ImageDetailItemFragment.Item>(fragment, ArrayList()) {

    override fun createFragment(position: Int): Fragment {
        return ImageDetailItemFragment().apply {
            arguments = Bundle().apply {
                putContainerDataToBundle(items[position] as ImageDetailItemFragment.Item)
            }
        }
    }
}
