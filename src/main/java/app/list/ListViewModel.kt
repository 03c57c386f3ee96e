/*
 * Holds one ListAdapter whose items list mixes Header, data and Footer entries, and edits that
 * list for paging results and single-item changes. setData, appendData, refreshData and
 * filterDistinct serve PagingViewModel. The remaining methods let screens insert, move, replace
 * and remove items. Most edits copy items, assign the copy back to adapter.items and send the
 * narrowest notification they can. The two insert methods then set pageState to a TextState, and
 * removals that leave no data rows set it back to pagingInfo.
 */
package app.list

import androidx.lifecycle.MutableLiveData
import app.model.Bindable
import app.list.ListAdapter.Footer
import app.list.ListAdapter.Header
import app.paging.PagingViewModel
import app.paging.TextState
import app.ui.multitype.CounterItemBinder
import app.util.setIfChanged

abstract class ListViewModel : PagingViewModel() {
	/**
	 * Starts at 0. ListFragment observes it and scrolls the list to each posted position.
	 */
	open val scrollPosition = MutableLiveData<Int>(0)

	/**
	 * Built with the load-more and load-before actions from PagingViewModel. Stable ids are on,
	 * and CounterItem rows are bound by CounterItemBinder.
	 */
	open val adapter: ListAdapter = ListAdapter(loadMore = loadMoreAction, loadBefore = loadBeforeAction).apply {
		setHasStableIds(true)
        register(
            CounterItemBinder.CounterItem::class.java, CounterItemBinder()
        )
    }

	/**
	 * Uses adapter.dataCount rather than items.size. Zero or less counts as empty.
	 */
	fun isDataEmpty(): Boolean = adapter.dataCount <= 0

	override fun setData(result: List<Bindable>) {
        // Results are only inserted when items is a MutableList; otherwise they are dropped
        // without notice.
        val mutableItems = adapter.items as? MutableList<Any> ?: return
		// Inserts before the first Header, or at 0 when there is none. For example, items [A,
		// Header, B] with 2 results insert at 1 and notify positions 1 and 2.
		val index = mutableItems.indexOfFirst { it is Header }.takeIf { it > -1 } ?: 0
		mutableItems.addAll(index, result)
		adapter.notifyItemRangeInserted(index, result.size)
	}

	/**
	 * Replaces everything and redraws the whole list, so earlier Header or Footer entries remain
	 * only if data contains them.
	 */
	final override fun refreshData(data: List<Bindable>) {
		adapter.items = data
		adapter.notifyDataSetChanged()
	}

	override fun appendData(result: List<Bindable>) {
        val mutableItems = adapter.items as? MutableList<Any> ?: return
		// Inserts before the first Footer, or at the end when there is none. For example, [A, B,
		// Footer] plus 3 results insert at index 2.
		val index = mutableItems.indexOfFirst { it is Footer }.takeIf { it > -1 } ?: mutableItems.size
		mutableItems.addAll(index, result)
		adapter.notifyItemRangeInserted(index, result.size)
	}

	/**
	 * Keeps items whose id matches nothing already in the adapter. Each check scans all items, and
	 * duplicates within data itself are all kept.
	 */
	override fun filterDistinct(data: List<Bindable>): List<Bindable> {
		val result = mutableListOf<Bindable>()
		data.forEach { item ->
            val found = adapter.items.find { currItem -> (currItem as Bindable).id == item.id }
			if (found == null) result.add(item)
		}
		return result
	}

	fun addHeaderItem(item: Footer) {
		adapter.footers.add(item)
		adapter.items = adapter.items
		adapter.notifyDataSetChanged()
	}

	fun addFooterItem(item: Header) {
		// Adding the same Header twice is ignored; addHeaderItem has no such check.
		if (adapter.headers.contains(item)) {
			return
		}
		adapter.headers.add(item)
		adapter.items = adapter.items
		adapter.notifyDataSetChanged()
	}

	fun insertItemAt(index: Int, item: Bindable) {
		// index counts data rows only, and getHeaderCount shifts it to a list position. For
		// example, index 0 with 1 header inserts at 1.
		val targetIndex = index + adapter.getHeaderCount()
		val newList = adapter.items.toMutableList()
		newList.add(targetIndex, item)
		adapter.items = newList
		adapter.notifyItemInserted(targetIndex)
		pageState.setIfChanged(TextState())
	}

	/**
	 * 将给定的项目(`item`)插入到列表的`footer`部分之前
	 */
	fun insertItemBeforeHeader(item: Bindable) {
		// Without any Footer, the item goes at the end of the list.
		val footersIndex = adapter.items.indexOfFirst { it is Footer }
		val index = if (footersIndex == -1) adapter.items.size else footersIndex
		val newList = adapter.items.toMutableList()
		newList.add(index, item)
		adapter.items = newList
		adapter.notifyItemInserted(index)
		pageState.setIfChanged(TextState())
	}

	fun removeFooterItem(item: Header) {
		adapter.headers.remove(item)
		adapter.items = adapter.items
		adapter.notifyDataSetChanged()
	}

	@Suppress("Unused")
	fun removeItemById(itemId: Long) {
		val itemToRemove = adapter.items.firstOrNull { it is Bindable && it.id == itemId }
		itemToRemove?.let { removeItem(it) }
	}

	fun removeItem(item: Any) {
		val targetIndex = adapter.items.indexOf(item)
		if (targetIndex == -1) return
		val newList = adapter.items.toMutableList()
		newList.removeAt(targetIndex)
		var shouldNotifyAll = false
		// If every remaining element equals footerItem, they are all stripped and the whole list
		// is redrawn. For example, removing X from [X, footerItem] leaves an empty list.
		if (newList.isNotEmpty() && newList.count { it == footerItem } == newList.size) {
			// 移除列表中最后一个元素, 此时应该移除 footer
			// 移除最后一个元素后，列表为空, 此时应该移除 footer
			newList.removeIf { it == footerItem }
			shouldNotifyAll = true
		}
		adapter.items = newList
		if (shouldNotifyAll) {
			adapter.notifyDataSetChanged()
		} else {
			// targetIndex already comes from the full items list, so it is the adapter position.
			adapter.notifyItemRemoved(targetIndex)
		}
		// pagingInfo is posted back only once no data rows remain.
		if (isDataEmpty()) {
			pageState.setIfChanged(pagingInfo)
		}
	}

	/**
	 * removeAll drops every occurrence of each given item, and the list is then redrawn in full
	 * rather than per item.
	 */
	fun removeItems(items: List<Any>) {
		if (items.isEmpty()) return
		val newList = adapter.items.toMutableList()
		newList.removeAll(items)
		if (newList.isNotEmpty() && newList.count { it == footerItem } == newList.size) {
			// 移除列表中最后一个元素, 此时应该移除 footer
			// 移除最后一个元素后，列表为空, 此时应该移除 footer
			newList.removeIf { it == footerItem }
		}
		adapter.items = newList
		adapter.notifyDataSetChanged()
		if (isDataEmpty()) {
			pageState.setIfChanged(pagingInfo)
		}
	}

	/**
	 * 根据给定的索引移动项目
	 *
	 * @param originItem 原始项目
	 * @param targetIndex `originIndex` 中的项目想要移动到的目标索引
	 */
	fun moveItem(originItem: Bindable, targetIndex: Int) {
		// A targetIndex equal to dataCount is accepted and means after the last data row.
		if (targetIndex < 0 || targetIndex > adapter.dataCount) return
		// 实际需要操作的目标下标
		val finalTargetIndex = targetIndex + adapter.getHeaderCount()
		// originIndex is a full-list position, so both indices given to notifyItemMoved include
		// headers.
		val originIndex = adapter.items.indexOf(originItem)
		if (originIndex == -1) return
		val newList = adapter.items.toMutableList()
		newList.remove(originItem)
		// The list edit and the notification both use finalTargetIndex, which counts headers.
		newList.add(finalTargetIndex, originItem)
		adapter.items = newList
        adapter.notifyItemMoved(originIndex, finalTargetIndex)
	}

	/**
	 * 替换项目
	 */
	fun replaceItem(originItem: Bindable, newItem: Bindable) {
		// The new item takes the same slot and only that row is rebound. pageState is left
		// unchanged.
		val originIndex = adapter.items.indexOf(originItem)
		if (originIndex == -1) return
		val newList = adapter.items.toMutableList()
		newList.remove(originItem)
		newList.add(originIndex, newItem)
		adapter.items = newList
		adapter.notifyItemChanged(originIndex)
	}

	@Suppress("Unused")
	companion object {
		const val TAG = "ListViewModel"
	}
}
