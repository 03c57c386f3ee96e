package app.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.model.Bindable

/**
 * A pager adapter with one fragment page per item of [items]. The binding adapters of the pager
 * (pagingData, listData) replace the items through [setData] and notify the changes themselves.
 * An item that is [Bindable] keeps its page across changes by its id.
 */
abstract class BaseFragmentAdapter<T>(fragment: Fragment, val items: MutableList<T>) : FragmentStateAdapter(fragment) {

    fun dataList(): List<T> = items

    /** Replaces the items; the caller notifies the pager of the change. */
    @Suppress("UNCHECKED_CAST")
    fun setData(list: List<Any?>) {
        items.clear()
        // The cast is unchecked: an element of the wrong type fails only when it is read as T.
        items.addAll(list as List<T>)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long =
        (items.getOrNull(position) as? Bindable)?.id ?: position.toLong()

    /**
     * Must agree with getItemId, or kept pages are dropped; each call walks all items.
     */
    override fun containsItem(itemId: Long): Boolean = items.indices.any { getItemId(it) == itemId }
}
