/*
 * Implements RefreshView by attaching one shared header and footer to a PagingFragment's
 * SmartRefreshLayout and tying them to the fragment's view model. registerRefreshView must run
 * first. It stores the fragment that the lazy lookups and the refresh and load-more actions read.
 * Then, each time a view lifecycle owner appears, it configures the layout from flags. Pull
 * gestures call into the view model, and load-state, hasBefore and hasMore updates finish
 * animations and enable or disable gestures.
 */
package com.pelneren.moss.common.ui.list.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ThemeRes
import kotlin.math.pow
import app.list.PagingFragment
import skeleton.SkeletonFlags
import app.util.dpToPxInt

class RefreshViewDelegate : RefreshView {

    private var fragment: PagingFragment? = null

    val logTag = "RefreshViewDelegate"

    override val flags = SkeletonFlags()

    /**
     * Lazy caches its first result, including null. Reading it before registerRefreshView, or
     * after the fragment's view is recreated, keeps returning that first value.
     */
    private val refreshLayoutLazy = lazy<SmartRefreshLayout?> {
        fragment?.view?.findViewById(ThemeRes.id.refresh_layout)
    }

    /**
     * The header is inflated once and reused across view recreations, without being attached here.
     * registerRefreshView therefore detaches it from any old parent before giving it to the
     * layout.
     */
    private val headerLazy = lazy {
        (fragment?.view as? ViewGroup)?.let {
            val view = LayoutInflater.from(it.context).inflate(
                ThemeRes.layout.refresh_loading_layout, it, false)
            view.setPadding(0, 16f.dpToPxInt(), 0, 16f.dpToPxInt())
            return@let view
        }
    }

    /**
     * The footer inflates the same loading layout as the header but is a separate instance, since
     * one view can have only one parent.
     */
    private val footerLazy = lazy {
        (fragment?.view as? ViewGroup)?.let {
            val view = LayoutInflater.from(it.context).inflate(
                ThemeRes.layout.refresh_loading_layout, it, false)
            view.setPadding(0, 16f.dpToPxInt(), 0, 16f.dpToPxInt())
            return@let view
        }
    }

    override fun getRefreshLayout() = refreshLayoutLazy.value

    override fun getHeader() = headerLazy.value

    override fun getFooter() = footerLazy.value

    override fun PagingFragment.registerRefreshView() {
        this@RefreshViewDelegate.fragment = this
        // Runs for each new view of the fragment. A null owner means there is no view, so nothing
        // is configured.
        viewLifecycleOwnerLiveData.observe(this) { owner ->
            if (owner == null) return@observe
            // The layout is looked up directly rather than through refreshLayoutLazy, so each new
            // view configures its own layout.
            val refreshLayout = view?.findViewById<SmartRefreshLayout>(ThemeRes.id.refresh_layout) ?: return@observe

            refreshLayout.setEnableOverScrollBounce(false)
            if (flags.loop) {
                // Removing the header from its previous parent first avoids the exception Android
                // throws when a view that already has a parent is added again.
                getHeader()?.let { (it.parent as? ViewGroup)?.removeView(it) }
                refreshLayout.setRefreshHeader(object : RefreshHeaderWrapper(getHeader()) {
                    override fun getSpinnerStyle(): SpinnerStyle {
                        return SpinnerStyle.Translate
                    }
                })
                refreshLayout.setOnRefreshListener {
                    refresh()
                }
                // A rate of 2 lets the header be pulled down to twice its own height.
                refreshLayout.setHeaderMaxDragRate(2f)
                // Tied to the view lifecycle, so this callback runs for load state changes while
                // the view exists.
                viewModel.loadState.observe(viewLifecycleOwner) {
                    if (it == null) return@observe
                    if (it.isRefreshing) {
                        // 450 in the upper 16 bits
                        refreshLayout.finishRefresh(450 * (2.0).pow(16).toInt())
                    }
                    // Load-more is finished from this branch only when showHeader is set.
                    if (it.isLoadingMore && flags.showHeader) {
                        refreshLayout.finishLoadMore()
                    }
                }
                if (flags.showFooter) {
                    viewModel.hasBefore.observe(viewLifecycleOwner) {
                        refreshLayout.setEnableRefresh(it == true && viewModel.hasBefore.value == true)
                    }
                }
                refreshLayout.setEnableAutoLoadMore(false)
            } else {
                refreshLayout.setEnableRefresh(false)
            }

            // The footer is detached on every pass for the same one-parent reason as the header,
            // even when it is not installed below.
            val footer = getFooter()?.also { (it.parent as? ViewGroup)?.removeView(it) }

            if (flags.animate && footer != null) {
                val wrapper = object : RefreshFooterWrapper(footer) {

                    private var textView : TextView? = null

                    override fun getSpinnerStyle(): SpinnerStyle {
                        return SpinnerStyle.Translate
                    }

                    // textView is found only when the layout asks for the view. Until then, the
                    // safe calls in onStateChanged leave the text unchanged.
                    override fun getView(): View {
                        val v = super.getView()
                        textView = v.findViewById(ThemeRes.id.loading_text)
                        return v
                    }

                    // Only Loading and ReleaseToLoad change the text; every other state keeps the
                    // text last shown.
                    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
                        when (newState) {
                            RefreshState.Loading -> textView?.text = ResourceUtils.getString(ThemeRes.string.load_more_loading)
                            RefreshState.ReleaseToLoad -> textView?.text = ResourceUtils.getString(ThemeRes.string.load_more_release)
                            else -> {}
                        }
                    }
                }
                refreshLayout.setRefreshFooter(wrapper)
                refreshLayout.setOnLoadMoreListener {
                    loadMore()
                }
                refreshLayout.setFooterMaxDragRate(2f)
                viewModel.loadState.observe(viewLifecycleOwner) {
                    if (it == null) return@observe
                    // Refresh is also finished here when loading reports done, alongside the
                    // finish on isRefreshing in the loop branch.
                    if (it.isRefreshDone) {
                        refreshLayout.finishRefresh()
                    }
                }
                viewModel.hasMore.observe(viewLifecycleOwner) {
                    // With showSkeleton set, load-more stays enabled whatever hasMore reports;
                    // otherwise it follows hasMore.
                    if (flags.showSkeleton) {
                        refreshLayout.setEnableLoadMore(true)
                    } else {
                        refreshLayout.setEnableLoadMore(it)
                    }
                }

                refreshLayout.setEnableFooterFollowWhenNoMoreData(false)
                refreshLayout.setEnableOverScrollDrag(false)
            } else {
                refreshLayout.setEnableLoadMore(false)
            }

        }
    }

    override fun loadMore() {
        fragment?.viewModel?.requestLoadMore()
    }

    /**
     * showFooter selects loadBefore instead of refresh(false). Both calls are skipped if no
     * fragment has been stored yet.
     */
    override fun refresh() {
        if (flags.showFooter) {
            fragment?.viewModel?.loadBefore()
        } else {
            fragment?.viewModel?.refresh(false)
        }
    }

    /**
     * This call can create the header if it was not built yet. When the fragment has no view,
     * getHeader returns null and the color is not applied.
     */
    override fun setHeaderBackground(color: Int) {
        getHeader()?.setBackgroundColor(color)
    }

}
