/*
 * Adapter for date header rows in a feed list. createViewHolder inflates the row and gives each
 * holder the onSelectClick callback. bindData passes the CardViewModel into data binding, and the
 * layout calls invokeSelectClick, which sends the bound model back to the adapter's callback.
 */
package feed.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import feed.asset.SelectionState
import com.pelneren.moss.business.feed.impl.FeedIds
import com.pelneren.moss.common.util.getHostAppCompatActivity
import feed.binding.FeedCardBinding4
import app.model.Bindable
import app.ui.multitype.BaseMultiTypeAdapter
import app.ui.multitype.BaseViewHolder

class CardContract(
    internal val onSelectClick: (CardViewModel) -> Unit,
) : BaseMultiTypeAdapter<CardContract.CardViewModel, CardContract.CardActionHandler>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): CardActionHandler {
        val v = inflater.inflate(FeedIds.FeedLayouts.dateCardItem, parent, false)
        return CardActionHandler(v, onSelectClick)
    }

    class CardViewModel(
        val dateStr: String = "",
        val pageMode: MutableLiveData<SelectionState>,
    ) : Bindable {

        /**
         * Derived from dateStr's hash, so two headers with the same date string report the same
         * id.
         */
        override val id: Long get() {
            return dateStr.hashCode().toLong()
        }

        /**
         * 标记是否已选中
         */
        val selected = MutableLiveData(false)

        /** The date this header groups its cards by. */
        val groupKey: String
            get() = dateStr
    }

    class CardActionHandler(
        v: View,
        internal val onSelectClick: (CardViewModel) -> Unit,
    ) : BaseViewHolder<CardViewModel>(v) {
        /**
         * Binds to itemView, which is the view v inflated in createViewHolder.
         */
        val binding: FeedCardBinding4 = FeedCardBinding4.bind(itemView)

        init {
            binding.setActionHandler(this)
            
            // A lifecycle owner lets LiveData fields such as selected and pageMode refresh the
            // views while the host activity is alive.
            binding.setLifecycleOwner(v.getHostAppCompatActivity())
        }

        override fun bindData(item: CardViewModel) {
            super.bindData(item)
            binding.setCardViewModel(item)
            // Applies the new item right away, so a recycled holder does not show the previous
            // item's values for a frame.
            binding.executePendingBindings()
        }

        // ########## 回调响应 ##########

        fun invokeSelectClick() {
            // data is null before the first bind, and a click at that point does nothing.
            data?.let(onSelectClick::invoke)
        }
    }
}
