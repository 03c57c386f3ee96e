package app.wallet.recharge

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.RechargeTabBinding
import app.paging.BaseFragment
import com.pelneren.moss.business.wallet.impl.R
import com.google.android.material.tabs.TabLayoutMediator
import com.pelneren.moss.common.util.finishHostActivity

/**
 * Recharge history page that RechargeHistoryActivity hosts: a header with a back button, and one
 * [RechargeHistoryListFragment] per [RechargeViewModel.Tab] in a pager under the tabs.
 */
class RechargeHistoryFragment : BaseFragment() {

    override val layoutRes: Int = R.layout.wallet_recharge_history_fragment

    /**
     * Scoped to this fragment, so it lives as long as the page, not the activity.
     */
    private val historyViewModel by viewModels<RechargeViewModel>()

    override fun bindView(view: View) = RechargeTabBinding.bind(view).apply {
        setViewModel(historyViewModel)
        lifecycleOwner = viewLifecycleOwner
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set on every view creation; the back button finishes the hosting activity.
        historyViewModel.onBack = { finishHostActivity() }
        val binding = this.binding as RechargeTabBinding
        // One page per Tab, in declaration order. TAB_TITLES must list the same count in the same
        // order, or titles mismatch or the index runs out of range.
        val tabs = RechargeViewModel.Tab.values()
        // FragmentStateAdapter(this) ties the pages to this fragment's lifecycle and child
        // manager, so they are restored with it.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size

            override fun createFragment(position: Int): Fragment = RechargeHistoryListFragment.newInstance(tabs[position])
        }
        // attach() needs the adapter already set, so it comes after.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(getString(TAB_TITLES[position]))
        }.attach()
    }

    companion object {
        /** Titles in the order of [RechargeViewModel.Tab]. */
        private val TAB_TITLES = intArrayOf(
            R.string.recharge_history_tab_all,
            R.string.recharge_history_tab_consumed,
            R.string.recharge_history_tab_purchased,
            R.string.recharge_history_tab_obtained
        )
    }
}
