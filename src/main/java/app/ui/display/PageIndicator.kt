/*
 * Extends PageIndicator to follow a ViewPager2. bindToViewPager copies the adapter's item count
 * into pageCount, registers a page-change callback that forwards each selected position to
 * setCurrentPage, and adds an adapter observer that refreshes pageCount. The other helpers read or
 * step currentPage within 0 to pageCount - 1. Only the returned page callback can be unregistered
 * later through removePageCallback; the adapter observer is not returned and stays attached.
 */
package app.ui.display

import com.pelneren.moss.common.uikit.widget.PageIndicator

/**
 * PageIndicator 扩展函数
 *
 * 提供与 ViewPager2 绑定、状态查询等辅助方法。
 *
 * 使用示例：
 * ```kotlin
 * val callback = indicator.bindToViewPager(viewPager)
 *
 * indicator.currentPage
 * indicator.isFirstPage()
 * indicator.moveToNextPage()
 * ```
 */

/**
 * 绑定到 ViewPager2，自动同步页面变化
 *
 * @param viewPager 要绑定的 ViewPager2
 * @param animate 是否启用平滑动画
 * @return 页面变化回调（便于解绑：viewPager.unregisterOnPageChangeCallback(callback)）
 */
fun PageIndicator.bindToViewPager(
    viewPager: androidx.viewpager2.widget.ViewPager2,
    animate: Boolean = true
): androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback {
    // The adapter is read once, at bind time. If it is null, pageCount is left unchanged and no
    // data observer is added.
    val adapter = viewPager.adapter

    // 设置初始 pageCount
    adapter?.let {
        this.pageCount = it.itemCount
    }

    // 创建回调
    val callback = object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            setCurrentPage(position, animate)
        }
    }
    viewPager.registerOnPageChangeCallback(callback)

    // 监听数据变化
    if (adapter != null) {
        // Each override re-reads adapter.itemCount rather than adding or subtracting the event's
        // itemCount. Moves and item-range changes are not overridden, so they leave pageCount as
        // it is.
        adapter.registerAdapterDataObserver(object : androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                this@bindToViewPager.pageCount = adapter.itemCount
            }

            override fun onItemRangeRemoved(startPosition: Int, itemCount: Int) {
                this@bindToViewPager.pageCount = adapter.itemCount
            }

            override fun onItemRangeInserted(startPosition: Int, itemCount: Int) {
                this@bindToViewPager.pageCount = adapter.itemCount
            }
        })
    }

    return callback
}

/**
 * 获取当前进度（0.0 ~ 1.0）
 */
fun PageIndicator.getProgress(): Float {
    // With 0 or 1 pages the result is 1f, which avoids dividing by zero. Example: pageCount 5 and
    // currentPage 2 give 2 / 4 = 0.5.
    return if (pageCount <= 1) 1f
    else currentPage.toFloat() / (pageCount - 1)
}

/**
 * 是否在第一页
 */
fun PageIndicator.isFirstPage(): Boolean = currentPage == 0

/**
 * 是否在最后一页
 */
fun PageIndicator.isLastPage(): Boolean = currentPage == pageCount - 1

/**
 * 移动到下一页
 * @return 是否成功移动（如果已在最后一页则返回 false）
 */
fun PageIndicator.moveToNextPage(animate: Boolean = true): Boolean {
    // Example: with 3 pages and currentPage 2, next is 3, which is not below 3, so nothing is
    // called and the result is false.
    val next = currentPage + 1
    return if (next < pageCount) {
        setCurrentPage(next, animate)
        true
    } else {
        false
    }
}

/**
 * 移动到上一页
 * @return 是否成功移动（如果已在第一页则返回 false）
 */
fun PageIndicator.moveToPreviousPage(animate: Boolean = true): Boolean {
    val previous = currentPage - 1
    return if (previous >= 0) {
        setCurrentPage(previous, animate)
        true
    } else {
        false
    }
}

/**
 * 设置页数并选中指定页（常用于初始化场景）
 */
fun PageIndicator.setPageCountAndSelect(
    count: Int,
    index: Int = 0,
    animate: Boolean = true
) {
    // The count is assigned before the selection, so setCurrentPage runs against the new page
    // count.
    pageCount = count
    setCurrentPage(index, animate)
}


/**
 * 快捷绑定（简化版）
 */
fun PageIndicator.attachIndicator(
    viewPager: androidx.viewpager2.widget.ViewPager2,
    animate: Boolean = true
) {
    // The callback returned by bindToViewPager is discarded here.
    bindToViewPager(viewPager, animate)
}

/**
 * 移除监听回调（如果保存了回调）
 */
fun PageIndicator.removePageCallback(
    viewPager: androidx.viewpager2.widget.ViewPager2,
    callback: androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
) {
    viewPager.unregisterOnPageChangeCallback(callback)
}
