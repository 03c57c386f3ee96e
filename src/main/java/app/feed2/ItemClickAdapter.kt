/*
 * Lists rows that carry no data and share a single no-argument click callback. Each ItemViewHolder
 * passes itself to its layout as the item model, and its onClick calls the callback given to the
 * adapter.
 */
package app.feed2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.model.Bindable
import app.ui.multitype.BaseMultiTypeAdapter
import app.ui.multitype.BaseViewHolder
import feed.binding.ItemActionBinding

/**
 * 点击条目时回调 onItemClick 的适配器
 */
class ItemClickAdapter(
    private val onItemClick: () -> Unit
) : BaseMultiTypeAdapter<ItemClickAdapter.ItemModel, ItemClickAdapter.ItemViewHolder>() {
    
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
        val view = inflater.inflate(com.pelneren.moss.business.feed.impl.FeedIds.FeedLayouts.item_action, parent, false)
        // Every holder gets the same callback.
        return ItemViewHolder(view, onItemClick)
    }
    
    /**
     * 不带数据的条目
     */
    class ItemModel : Bindable {
        // 使用 hashCode 作为 id
        override val id: Long
            get() = hashCode().toLong()
    }
    
    class ItemViewHolder(
        view: View,
        private val onItemClick: () -> Unit
    ) : BaseViewHolder<ItemModel>(view) {
        
        val binding = ItemActionBinding.bind(view).apply {
            setItemModel(this@ItemViewHolder)
        }
        
        /**
         * No row identity reaches the callback, so the caller cannot tell which row was tapped.
         */
        @Suppress("unused")
        fun onClick() {
            onItemClick()
        }
    }
}
