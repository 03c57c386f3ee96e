/*
 * Shows FeedbackOption entries as clickable, data-bound option rows. onBindItem assigns the model
 * and executes pending bindings. A holder's click forwards the bound SimpleItem to the callback
 * given to the adapter. Each SimpleItem carries its own selectedState LiveData, starting false,
 * for the binding to observe.
 */
package feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.pelneren.moss.business.setting.impl.SettingRes
import com.pelneren.moss.common.util.ViewAnimUtils
import app.setting.databinding.SettingItemBinding2
import app.model.Bindable
import app.ui.multitype.BaseMultiTypeAdapter
import app.ui.multitype.BaseViewHolder
import app.settings.provider.FeedbackOption

class SimpleItemAdapter(
    private val onItemClick: (SimpleItem) -> Unit
) : BaseMultiTypeAdapter<SimpleItemAdapter.SimpleItem, SimpleItemAdapter.SimpleItemViewHolder>() {

    override fun onBindItem(holder: SimpleItemViewHolder, model: SimpleItem) {
        super.onBindItem(holder, model)
        holder.binding.model = model
        holder.binding.executePendingBindings()
    }

    override fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): SimpleItemViewHolder {
        val view =
            layoutInflater.inflate(SettingRes.layout.setting_option_item, parent, false)
        return SimpleItemViewHolder(view, onItemClick)
    }

    class SimpleItemViewHolder(
        view: View,
        private val onItemClick: (SimpleItem) -> Unit
    ) : BaseViewHolder<SimpleItem>(view) {

        val binding: SettingItemBinding2 = SettingItemBinding2.bind(view)

        init {
            binding.setListener(this)
            // Unlike ItemAdapter, the lifecycle owner is resolved once when the holder is created,
            // from the view rather than from its context.
            binding.lifecycleOwner = ViewAnimUtils.findLifecycleOwner(view)
        }

        fun handleItemClick() {
            // If no model has been bound yet, the click is ignored.
            val model = binding.model ?: return
            onItemClick(model)
        }
    }


    class SimpleItem(
        val data: FeedbackOption
    ) : Bindable {

        override val id: Long get() {
            return hashCode().toLong()
        }

        val selectedState = MutableLiveData(false)

        /**
         * title copies data.itemText once at construction rather than reading it on each access.
         */
        val title = data.itemText
    }
}
