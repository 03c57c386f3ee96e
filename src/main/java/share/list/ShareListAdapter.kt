/*
 * A list adapter that shows one share card per ShareItem. Each holder inflates a ShareCardBinding,
 * gets the click callback, and receives its item model in bindData.
 */
package share.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.multitype.BaseMultiTypeAdapter
import app.ui.multitype.BaseViewHolder
import com.pelneren.moss.common.util.createBasicPressAnimator
import app.model.Bindable
import share.binding.ShareCardBinding
import share2.ShareChannel
import share2.ShareItem
import share2.channel

class ShareListAdapter(
    private val onItemClick: (ShareItem) -> Unit,
) : BaseMultiTypeAdapter<ShareListAdapter.ShareItemModel, ShareListAdapter.ShareViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ShareViewHolder {
        val binding = ShareCardBinding.inflate(inflater, parent, false)
        return ShareViewHolder(binding, onItemClick)
    }

    class ShareViewHolder(
        val binding: ShareCardBinding,
        val onItemClick: (ShareItem) -> Unit,
    ) : BaseViewHolder<ShareItemModel>(binding.root) {

        init {
            binding.root.setOnTouchListener(itemView.createBasicPressAnimator())
            // Hands the holder itself to the binding once at creation; per-item data is set in
            // bindData.
            binding.setShareData(this)
        }

        override fun bindData(item: ShareItemModel) {
            super.bindData(item)
            binding.setCardData(item)
            // Applies the binding at once rather than on the next frame, so a recycled view shows
            // its new item straight away.
            binding.executePendingBindings()
        }
    }

    class ShareItemModel(val shareItem: ShareItem) : Bindable {
        val itemInfo: ShareChannel = shareItem.channel

        /**
         * The class is not a data class, so this is an identity hash: two models wrapping the same
         * ShareItem get different ids.
         */
        override val id: Long
            get() = this.hashCode().toLong()
    }
}
