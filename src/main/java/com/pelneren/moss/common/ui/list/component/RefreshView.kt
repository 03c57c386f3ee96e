/*
 * Declares what a paging screen needs to wire pull-to-refresh and load-more onto a
 * SmartRefreshLayout: lookups for the layout, header and footer, flags that switch features on,
 * and the refresh and load-more actions.
 */
package com.pelneren.moss.common.ui.list.component

import android.view.View
import android.widget.TextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import app.list.PagingFragment
import skeleton.SkeletonFlags

/**
 * Pull-to-refresh header and load-more footer for a [PagingFragment].
 */
interface RefreshView {

    fun PagingFragment.registerRefreshView()

    fun getRefreshLayout(): SmartRefreshLayout?

    fun getHeader(): View?

    fun getFooter(): View?

    val flags: SkeletonFlags

    fun refresh()

    fun loadMore()

    fun setHeaderBackground(color: Int)

    fun applyHeaderText(view: TextView?, state: RefreshState) {}

    fun applyFooterText(view: TextView?, state: RefreshState) {}

}
