package setting.intro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.model.Bindable
import app.setting.databinding.AbstractSettingTextBinding
import app.ui.multitype.BaseMultiTypeAdapter
import app.ui.multitype.BaseViewHolder
import com.pelneren.moss.business.setting.impl.SettingRes

/**
 * Binder of the feature rows in the version intro sheet: each [SettingItemModel] is one title with
 * its detail text, drawn by the item_setting_text layout.
 */
class SettingItemModels : BaseMultiTypeAdapter<SettingItemModels.SettingItemModel, SettingItemModels.ViewHolder>() {

    /** One feature of the new version. */
    data class SettingItemModel(val title: String, val subtitle: String) : Bindable {
        /**
         * Id from the data hash: rows with equal title and subtitle share an id, and changing
         * either text changes it.
         */
        override val id: Long
            get() = hashCode().toLong()
    }

    /** The list the rows belong to; the layout takes it as a variable beside the row model. */
    class SettingActionModel

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false, as the list adds the view to the parent itself.
        return ViewHolder(inflater.inflate(SettingRes.layout.item_setting_text, parent, false))
    }

    class ViewHolder(view: View) : BaseViewHolder<SettingItemModel>(view) {

        /**
         * Binds the view that is already inflated; nothing is inflated again.
         */
        val binding: AbstractSettingTextBinding = AbstractSettingTextBinding.bind(view)

        override fun bindData(item: SettingItemModel) {
            super.bindData(item)
            binding.setModel(item)
            // Applies the binding now, so the row shows the new texts in this pass rather than on
            // the next frame.
            binding.executePendingBindings()
        }
    }
}
