/*
 * Shows a fixed layout for items the app cannot display and binds itself as the card's view model,
 * so the layout can call openAppStore to open this app's own store listing.
 */
package app.detail

import android.view.View
import app.detail.binding.CardBinding
import app.paging.BaseFragment
import app.util.openMarketDetails
import com.pelneren.moss.business.detail.impl.R
import androidx.viewbinding.ViewBinding as b_2

class DetailItemNotSupportFragment : BaseFragment() {

    override val layoutRes = R.layout.detail_item_not_support_fragment

    override fun bindView(view: View): b_2 {
        return CardBinding.bind(view).apply {
            cardViewModel = this@DetailItemNotSupportFragment
        }
    }

    fun openAppStore() {
        openMarketDetails(requireContext(), requireContext().packageName)
    }

    companion object {
        const val TAG = "DetailItemNotSupportFragment"

        fun getTag(): String = TAG
    }
}
