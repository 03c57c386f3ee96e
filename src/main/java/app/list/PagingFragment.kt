/*
 * Abstract fragment base that supplies a fragment-scoped PagingViewModel and refresh and load-more
 * handling. It does this by forwarding the RefreshView calls to one private RefreshViewDelegate
 * that it owns. Subclasses get this behaviour without implementing RefreshView themselves. The
 * delegate is hooked to the fragment in onViewCreated, once the view exists.
 */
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
import com.scwang.smart.refresh.layout.constant.RefreshState
import skeleton.SkeletonFlags

abstract class PagingFragment : LoadFragment(), RefreshView {
    override val viewModel: PagingViewModel by viewModels<PagingViewModel>()
    /**
     * Created with the fragment and held in a val, so each getter and action below works on the
     * same delegate state.
     */
    private val refreshDelegate = RefreshViewDelegate()

    override fun getRefreshLayout(): SmartRefreshLayout? = refreshDelegate.getRefreshLayout()

    override fun getHeader(): View? = refreshDelegate.getHeader()

    override fun getFooter(): View? = refreshDelegate.getFooter()

    override val flags: SkeletonFlags get() = refreshDelegate.flags

    override fun setHeaderBackground(color: Int) {
        refreshDelegate.setHeaderBackground(color)
    }

    override fun refresh() {
        refreshDelegate.refresh()
    }

    override fun loadMore() {
        refreshDelegate.loadMore()
    }

    override fun applyHeaderText(view: TextView?, state: RefreshState) {
        refreshDelegate.applyHeaderText(view, state)
    }

    override fun applyFooterText(view: TextView?, state: RefreshState) {
        refreshDelegate.applyFooterText(view, state)
    }

    /**
     * The delegate's own registerRefreshView extension is run with this fragment as receiver, inside the
     * delegate's scope.
     */
    override fun PagingFragment.registerRefreshView() {
        with(refreshDelegate) { this@registerRefreshView.registerRefreshView() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, once the view passed here exists.
        registerRefreshView()
    }
}
