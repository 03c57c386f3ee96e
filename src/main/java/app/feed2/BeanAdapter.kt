/*
 * Shows folders as info cards. Each FolderItem is wrapped in a BeanItem that works out the card's
 * title, count label and description once, when the item is created. BeanViewHolder binds that
 * item into the card layout and passes itself to the layout as its action model. Its primary and
 * secondary click handlers send the bound BeanItem to the Listener given to the adapter, and do
 * nothing until an item has been bound.
 */
package app.feed2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import app.media.FolderItem
import app.model.Bindable
import app.ui.multitype.BaseMultiTypeAdapter
import app.ui.multitype.BaseViewHolder
import com.pelneren.moss.business.feed.impl.FeedIds
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ViewAnimUtils
import feed.binding.CardInfoBinding

class BeanAdapter(
    private val listener: Listener
) : BaseMultiTypeAdapter<BeanAdapter.BeanItem, BeanAdapter.BeanViewHolder>() {

    interface Listener {
        /** 主操作点击 */
        fun onPrimaryAction(item: BeanItem)
        /** 次操作点击 */
        fun onSecondaryAction(item: BeanItem)
    }

    class BeanItem(
        val bean: FolderItem,
    ) : Bindable {
        /**
         * Starts as the folder name, or an empty string when there is no dir info; a data binding
         * only observes LiveData while a lifecycle owner is set, which the holder does.
         */
        var titleState = MutableLiveData<String>(bean.dirInfoOrNull?.dirName ?: "")
        val countLabel: String = "${bean.dirInfoOrNull?.fileCount ?: 0}${ResourceUtils.getString(FeedIds.FeedStrings.fileCount)}"
        val description: String = bean.dirInfoOrNull?.coverURL ?: ""

        /**
         * A numeric folderID becomes the id; a null or non-numeric one falls back to this
         * wrapper's identity hash.
         */
        override val id: Long
            get() = bean.dirInfoOrNull?.folderID?.toLongOrNull() ?: this.hashCode().toLong()
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): BeanViewHolder {
        val view = inflater.inflate(FeedIds.FeedLayouts.card_info, parent, false)
        return BeanViewHolder(view, listener)
    }

    class BeanViewHolder(
        v: View,
        val listener: Listener
    ) : BaseViewHolder<BeanItem>(v) {

        val binding = CardInfoBinding.bind(v).apply {
            setActionModel(this@BeanViewHolder)
            lifecycleOwner = ViewAnimUtils.findLifecycleOwner(v)
        }

        override fun bindData(item: BeanItem) {
            super.bindData(item)
            binding.setCardModel(item)
            binding.executePendingBindings()
        }

        @Suppress("unused")
        fun onPrimaryClick() {
            listener.onPrimaryAction(data ?: return)
        }

        @Suppress("unused")
        fun onSecondaryClick() {
            listener.onSecondaryAction(data ?: return)
        }
    }
}
