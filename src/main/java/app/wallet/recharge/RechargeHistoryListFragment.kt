/*
 * Shows recharge transactions for one RechargeViewModel.Tab as a paged list. newInstance stores
 * the tab in the arguments, and the ViewModel's factory reads it back from there, so a fragment
 * created without newInstance shows Tab.All. The ViewModel loads pages from WalletRepository and
 * wraps each TransactionBean in a RechargeHistoryBinder.Item. The adapter is registered to draw
 * those Items with RechargeHistoryBinder. The text and icon for the empty list are set on the
 * ViewModel.
 */
package app.wallet.recharge

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.binding.WalletRecyclerBinding
import app.list.LabeledItem
import app.list.ListFragment
import app.list.ListViewModel
import app.list.PageData
import app.list.RefreshStrategy
import app.paging.ErrorState
import app.payment.model.TransactionBean
import app.wallet.WalletRepository
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import app.model.Bindable
import network.response.isSuccessResp
import network.response.requireData

class RechargeHistoryListFragment : ListFragment() {

    companion object {
        const val ARG_TAB = "PARAM_TAB"

        fun newInstance(tab: RechargeViewModel.Tab): RechargeHistoryListFragment {
            return RechargeHistoryListFragment().apply {
                arguments = bundleOf(
                    ARG_TAB to tab
                )
            }
        }
    }

    /**
     * Null when the base class's binding is absent or is of another type.
     */
    override val binding get() = super.binding as? WalletRecyclerBinding

    private val layoutId: Int = R.layout.wallet_recycler

    override val layoutRes get() = layoutId

    private fun createTabFactory(): ViewModelProvider.Factory {
        // Falls back to Tab.All when there are no arguments or the stored value is not a Tab.
        val tab = arguments?.getSerializable(ARG_TAB) as? RechargeViewModel.Tab ?: RechargeViewModel.Tab.All
        return ViewModel.Factory(tab)
    }

    /**
     * viewModels calls createTabFactory only on the first access to the ViewModel, not when the
     * fragment is constructed.
     */
    private val historyViewModel by viewModels<ViewModel> { createTabFactory() }
    override val viewModel get() = historyViewModel

    private val listConfig = RefreshStrategy(refreshOnFirstResume = true)

    override val loadState get() = listConfig

    override fun renderState(adapter: MultiTypeAdapter) {
        adapter.register(RechargeHistoryBinder.Item::class.java, RechargeHistoryBinder())
    }

    class ViewModel(val tab: RechargeViewModel.Tab) : ListViewModel() {

        /**
         * Page number of the next request. It only advances after a successful response, so a
         * failed page is asked for again. A first load or refresh resets it to the first page.
         */
        private var pageIndex = 0

        override val loadMoreEnabled = true

        override suspend fun fetchData(data: PageData, label: LabeledItem): List<Bindable> {
            return data.items.map {
                // Each item is cast to TransactionBean, so an item of any other type throws
                // ClassCastException.
                RechargeHistoryBinder.Item(it as TransactionBean)
            }
        }

        override suspend fun loadPage(label: LabeledItem, refresh: Boolean): PageData {
            if (label.isInitial()) pageIndex = 0
            val response = WalletRepository.fetchTransactions(tab, pageIndex)
            if (response.isSuccessResp) {
                pageIndex++
            }

            // A null hasMore counts as having no more pages, and null items become an empty list.
            return PageData(
                response.isSuccessResp,
                response.requireData().hasMore == true,
                items = response.requireData().items ?: emptyList()
            )
        }

        override var pagingInfo: ErrorState =
            ErrorState(
                subTitle = ResourceUtils.getString(R.string.recharge_history_empty),
                icon = ResourceUtils.getDrawable(R.drawable.ic_recharge_history_empty)
            )

        class Factory(private val tab: RechargeViewModel.Tab) : ViewModelProvider.Factory {
            // The nested class named ViewModel shadows the androidx class, which is why the bound
            // is fully qualified. Whatever modelClass is asked for, the factory returns a
            // ViewModel for this tab.
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {
                return ViewModel(tab) as T
            }

        }
    }

    override fun bindView(view: View): ViewBinding = WalletRecyclerBinding.bind(view)
}
