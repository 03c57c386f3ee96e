/*
 * Shows one list row per CreateType and starts that creation flow when a row is tapped.
 * createViewHolder inflates a CreatorItemBinding, and the holder registers itself as the binding's
 * stateHandler. onBindItem then puts the SelectCreateTypeItem in dataHandler. Each item works out
 * its title, subtitle, icon and tag label from its type when it is constructed. onItemClicked
 * reads the bound item back from the binding, logs the tap and hands the type to CreateModule.
 */
package app.creator.selectbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.create.CreateType
import app.create.CreatorParam
import app.creator.binding.CreatorItemBinding
import app.event.Event
import androidx.fragment.app.findFragment
import app.log.CreatorProvider
import app.log.Logger
import app.sequence.ClaymoreServiceLoader
import app.ui.context.FragmentNavigation
import app.ui.multitype.BaseMultiTypeAdapter
import app.ui.multitype.BaseViewHolder
import app.model.Bindable
import page.PageInfo
import app.util.VibrationHelper
import buildinfo.creator.CreateModule
import com.pelneren.moss.business.creator.impl.CreatorRes.CreatorDrawables
import com.pelneren.moss.business.creator.impl.CreatorRes.CreatorStringKeys
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ViewAnimUtils
import privacy.PrivacyManager

class SelectCreateTypeBinder : BaseMultiTypeAdapter<SelectCreateTypeBinder.SelectCreateTypeItem,
        SelectCreateTypeBinder.SelectCreateTypeViewHolder>() {
    override fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): SelectCreateTypeViewHolder {
        return SelectCreateTypeViewHolder(CreatorItemBinding.inflate(layoutInflater, parent, false))
    }

    /**
     * Only dataHandler changes between binds, and the holder's stateHandler stays fixed from
     * construction.
     */
    override fun onBindItem(holder: SelectCreateTypeViewHolder, item: SelectCreateTypeItem) {
        holder.binding.dataHandler = item
    }

    class SelectCreateTypeItem(val createType: CreateType): Bindable {
        /**
         * The class keeps the default hashCode, so two items with the same createType still get
         * different ids.
         */
        override val id: Long
            get() = hashCode().toLong()
        /**
         * Types other than S2V, I2V, T2V and A2I fall back to the I2V title, subtitle and icon.
         */
        val titleRes = when (createType) {
            CreateType.S2V -> CreatorStringKeys.creator_create_s2v_title
            CreateType.I2V -> CreatorStringKeys.creator_create_i2v_title
            CreateType.T2V -> CreatorStringKeys.creator_create_t2v_title
            CreateType.A2I -> CreatorStringKeys.creator_create_a2i_title
            else -> CreatorStringKeys.creator_create_i2v_title
        }
        val subtitleRes = when (createType) {
            CreateType.S2V -> CreatorStringKeys.creator_create_s2v_desc
            CreateType.I2V -> CreatorStringKeys.creator_create_i2v_desc
            CreateType.T2V -> CreatorStringKeys.creator_create_t2v_desc
            CreateType.A2I -> CreatorStringKeys.creator_create_a2i_desc
            else -> CreatorStringKeys.creator_create_i2v_desc
        }
        /**
         * Each item constructor looks up PrivacyManager once. This property must stay declared
         * above inGenerationList, because property initializers run in order.
         */
        private val generationEntries = ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java)
            .appSetting.generationEntriesWithNewModel
        @get:JvmName("isInGenerationList")
        val inGenerationList = generationEntries.firstOrNull { it == createType.id } != null

        /**
         * The same tag string for every type.
         */
        val label = ResourceUtils.getString(CreatorStringKeys.creator_select_type_tag)

        val icon = when (createType) {
            CreateType.S2V -> ResourceUtils.getDrawable(CreatorDrawables.creator_ic_create_s2v)
            CreateType.I2V -> ResourceUtils.getDrawable(CreatorDrawables.creator_ic_create_i2v)
            CreateType.T2V ->  ResourceUtils.getDrawable(CreatorDrawables.creator_ic_create_t2v)
            CreateType.A2I -> ResourceUtils.getDrawable(CreatorDrawables.creator_ic_create_a2i)
            else -> ResourceUtils.getDrawable(CreatorDrawables.creator_ic_create_i2v)
        }
    }

    class SelectCreateTypeViewHolder(val binding: CreatorItemBinding): BaseViewHolder<SelectCreateTypeItem>(binding.root) {
        init {
            binding.stateHandler = this
        }

        /**
         * Does nothing if no item is bound or the view's activity isn't a FragmentActivity,
         * because the create process needs that activity.
         */
        fun onItemClicked() {
            val item = binding.dataHandler ?: return
            val act = ViewAnimUtils.getActivity(itemView)
            if (act !is FragmentActivity) {
                return
            }
            // androidx findFragment throws if binding.root is not inside a Fragment.
            Event("tabbar_create_function_click", mapOf("function" to item.createType.functionName)).trackPage(FragmentNavigation.from(binding.root.findFragment<androidx.fragment.app.Fragment>()))
            // The message lambda builds the text through describeItem only when the logger asks
            // for it.
            Logger.logInfo(CreatorProvider.INSTANCE, "SelectCreateTypeBinder") {
                describeItem(item)
            }
            // A 20 ms vibration on tap.
            VibrationHelper.INSTANCE.vibrateIfEnabled(false, 20L)
            ClaymoreServiceLoader.loadFirst(CreateModule::class.java).let {
                it.startNewCreateProcess(
                    CreatorParam(item.createType),
                    act, PageInfo("select")) {
                    // When the create module invokes this callback, the selection activity is
                    // finished.
                    act.finish()
                }
            }
        }

        private fun describeItem(model: SelectCreateTypeItem): String {
            return "onItemClick model:" + model.createType
        }
    }
}
