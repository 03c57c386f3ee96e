/*
 * Lists folders as selectable header rows. Each FolderItem is wrapped in a SelectItem that holds
 * its name and id. SelectViewHolder binds the item into the header layout and passes itself to the
 * layout as handler. Its onClick sends the bound item to the callback given to the adapter.
 */
package app.feed2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.media.FolderItem
import app.model.Bindable
import app.ui.multitype.BaseMultiTypeAdapter
import app.ui.multitype.BaseViewHolder
import com.pelneren.moss.business.feed.impl.FeedIds
import feed.binding.FeedHeaderBinding

class SelectAdapter(
    private val onItemClick: (SelectItem) -> Unit
) : BaseMultiTypeAdapter<SelectAdapter.SelectItem, SelectAdapter.SelectViewHolder>() {

    class SelectItem(
        val bean: FolderItem,
    ) : Bindable {
        val name: String = bean.dirInfoOrNull?.dirName ?: ""

        /**
         * A numeric folderID becomes the id; a missing or non-numeric one falls back to this
         * wrapper's identity hash.
         */
        override val id: Long
            get() = bean.dirInfoOrNull?.folderID?.toLongOrNull() ?: this.hashCode().toLong()
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): SelectViewHolder {
        val view = inflater.inflate(FeedIds.FeedLayouts.feed_header, parent, false)
        return SelectViewHolder(view, onItemClick)
    }

    class SelectViewHolder(
        v: View,
        private val onItemClick: (SelectItem) -> Unit
    ) : BaseViewHolder<SelectItem>(v) {

        val binding = FeedHeaderBinding.bind(v).apply {
            setHandler(this@SelectViewHolder)
        }

        override fun bindData(item: SelectItem) {
            super.bindData(item)
            binding.setItem(item)
            binding.executePendingBindings()
        }

        @Suppress("unused")
        fun onClick() {
            // Ignored until bindData has set data.
            onItemClick(data ?: return)
        }
    }
}
