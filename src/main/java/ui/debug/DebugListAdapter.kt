/*
 * Binds DebugItem rows to the card_info layout through data binding. Each holder serves as its
 * layout's click handler and forwards clicks to the item's action.
 */
package ui.debug

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mm.uniapp.base.R
import app.model.Bindable
import ui.card.CardInfoBinding

class DebugListAdapter : DebugItemAdapter<DebugListAdapter.DebugItem, DebugListAdapter.DebugItemViewHolder>() {


    override fun onBindViewHolder(holder: DebugItemViewHolder, item: DebugItem) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): DebugItemViewHolder {
        val view = inflater.inflate(R.layout.card_info, parent, false)
        return DebugItemViewHolder(view)
    }


    class DebugItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The layout's clickHandler variable refers back to this holder, so clicks reach
         * runAction.
         */
        val binding = CardInfoBinding.bind(view).apply {
            clickHandler = this@DebugItemViewHolder
        }

        fun bind(item: DebugItem) {
            binding.item = item
            // Applies the binding immediately, so a recycled view shows the new item before it is
            // drawn.
            binding.executePendingBindings()
        }

        fun runAction() {
            // Does nothing when no item is bound or the item has no action.
            binding.item?.action?.invoke(itemView.context)
        }


    }

    class DebugItem(
        val title: String,
        val message: String? = null,
        val action: ((Context) -> Unit)? = null
    ): Bindable {
        /**
         * Derived from the title hash, so equal titles give equal ids and different titles can
         * still collide.
         */
        override val id: Long
            get() = title.hashCode().toLong()
    }
}
