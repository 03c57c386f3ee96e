package app.list

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.paging.LoadFragment
import app.paging.PagingViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.pelneren.moss.common.ui.list.component.RefreshView
import com.pelneren.moss.common.ui.list.component.RefreshViewDelegate
import refresh.CreditCombo
import skeleton.SkeletonFlags

/**
 * Every refresh and list-state call is forwarded to one delegate, so the delegate owns the refresh
 * layout, empty view and footer.
 */
abstract class PagingFragment : LoadFragment(), RefreshView {
    private val pagingViewModel by viewModels<PagingViewModel>()
    private val refreshDelegate = RefreshViewDelegate()

    override fun getViewModel(): PagingViewModel = pagingViewModel

    override fun getRefreshLayout(): SmartRefreshLayout? = refreshDelegate.getRefreshLayout()

    override fun getEmptyView(): View? = refreshDelegate.getEmptyView()

    override fun getFooterView(): View? = refreshDelegate.getFooterView()

    override fun getSkeletonFlags(): SkeletonFlags = refreshDelegate.getSkeletonFlags()

    override fun setRefreshDuration(duration: Int) {
        refreshDelegate.setRefreshDuration(duration)
    }

    override fun finishRefreshing() {
        refreshDelegate.finishRefreshing()
    }

    override fun finishLoadingMore() {
        refreshDelegate.finishLoadingMore()
    }

    override fun setHeaderState(view: TextView?, state: CreditCombo) {
        refreshDelegate.setHeaderState(view, state)
    }

    override fun setFooterState(view: TextView?, state: CreditCombo) {
        refreshDelegate.setFooterState(view, state)
    }

    /**
     * The delegate's own bindFragment extension is run with this fragment as receiver, inside the
     * delegate's scope.
     */
    override fun PagingFragment.bindFragment() {
        with(refreshDelegate) { this@bindFragment.bindFragment() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding happens only after the base view setup, once a view exists for the delegate to
        // attach to.
        super.onViewCreated(view, savedInstanceState)
        bindFragment()
    }
}
