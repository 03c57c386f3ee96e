/*
 * Shows SelectableItem models as data-bound switch rows in a multi-type list. Each view holder
 * binds its layout once and registers itself as the binding's listener. On a click, the holder
 * reads the model currently bound and passes it to the matching callback handed down from the
 * adapter. onBindItem sets that model and flushes pending bindings at once.
 */
package feedback

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.pelneren.moss.business.setting.impl.SettingRes
import app.setting.databinding.SettingSwitchItemBinding
import app.model.Bindable
import app.ui.multitype.BaseMultiTypeAdapter
import app.ui.multitype.BaseViewHolder

class ItemAdapter(
    private val onItemClick: (SelectableItem) -> Unit,
    private val onDeleteClick: (SelectableItem) -> Unit
) : BaseMultiTypeAdapter<ItemAdapter.SelectableItem, ItemAdapter.ItemViewHolder>() {

    override fun onBindItem(holder: ItemViewHolder, model: SelectableItem) {
        super.onBindItem(holder, model)
        holder.binding.model = model

        // The lifecycle owner is set only when the view's context is a LifecycleOwner; otherwise
        // it is null.
        holder.binding.lifecycleOwner = holder.itemView.context as? LifecycleOwner
        holder.binding.executePendingBindings()
    }

    override fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
        val view =
            layoutInflater.inflate(SettingRes.layout.setting_switch_item, parent, false)
        return ItemViewHolder(view, onItemClick, onDeleteClick)
    }

    class ItemViewHolder(
        view: View,
        private val onItemClick: (SelectableItem) -> Unit,
        private val onDeleteClick: (SelectableItem) -> Unit
    ) : BaseViewHolder<SelectableItem>(view) {

        val binding: SettingSwitchItemBinding = SettingSwitchItemBinding.bind(view)

        init {
            binding.setListener(this)
        }

        fun handleDeleteClick() {
            // Before any model has been bound, a click does nothing.
            val model = binding.model ?: return
            onDeleteClick(model)
        }

        fun handleItemClick() {
            val model = binding.model ?: return
            onItemClick(model)
        }
    }


    class SelectableItem(
        val selected: Boolean, val uri: Uri? = null
    ) : Bindable {

        /**
         * SelectableItem is not a data class, so hashCode is identity-based and two items with
         * equal fields still get different ids.
         */
        override val id: Long get() {
            return hashCode().toLong()
        }
    }
}
