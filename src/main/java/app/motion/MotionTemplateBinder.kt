/*
 * Displays motion templates as square image cards in four columns and reports their impressions.
 * Each MotionEvent2 is wrapped in a TemplateItem, which gives the layout its fields and forwards
 * impression tracking to its own ImpressionEvent. TemplateViewHolder binds the item, sizes the
 * card from the shared width and loads the preview image. It also marks the card as selected when
 * its id equals the view model's selected template. Taps go only to onTemplateSelect; the holder
 * itself never changes the selection.
 */
package app.motion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import app.AppHolder
import com.pelneren.moss.common.util.instance
import com.pelneren.moss.common.util.context
import app.creator.binding.ImageCardBindingBase
import app.impression.ImpressionAdapter
import app.impression.ImpressionEvent
import app.impression.ImpressionItem
import app.impression.ImpressionManager
import app.braritor.MotionEvent2
import app.model.Bindable
import app.util.dpToPxRounded
import com.pelneren.moss.business.creator.impl.CreatorRes
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ViewAnimUtils
import creator.motion2.MotionTemplateListViewModel

/**
 * Adapter for Template tab using ImpressionAdapter for impression tracking
 * 
 * @param impressionManager ImpressionManager for tracking impressions
 * @param viewModel ViewModel for managing selection state
 * @param onTemplateSelect Callback when a template is selected (clicked)
 */
class MotionTemplateBinder(
    impressionManager: ImpressionManager,
    private val viewModel: MotionTemplateListViewModel,
    private val onTemplateSelect: (TemplateItem) -> Unit
) : ImpressionAdapter<MotionTemplateBinder.TemplateItem, MotionTemplateBinder.TemplateViewHolder>(impressionManager) {

    companion object {
        // 每行显示 4 个 item，计算 item 宽度
        private val itemWidth = ((ResourceUtils.getScreenWidth(AppHolder.instance().context()) - dpToPxRounded(12f) * 2 - dpToPxRounded(8f) * 3) / 4f)
        // item 高度与宽度相同
        private val itemHeight = itemWidth
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): TemplateViewHolder {
        val binding = ImageCardBindingBase.inflate(inflater, parent, false)
        return TemplateViewHolder(binding, viewModel, onTemplateSelect)
    }

    /**
     * Template list item - implements ImpressionItem interface
     */
    class TemplateItem(
        val data: MotionEvent2
    ) : Bindable, ImpressionItem {
        // Fields read by the layout binding
        val authorName: String = data.title ?: ""
        /**
         * Source of the preview image loaded in bindData; an empty string skips the load.
         */
        val authorAvatarUrl: String = data.video?.webpUrl ?: ""
        val coverUrl: String? = data.coverUrl
        
        // Whether the image has been loaded successfully
        val selectedState = MutableLiveData(false)
        
        /**
         * Stable ID for the list
         * Uses hashCode of data ID, or of this item when the data has no ID
         */
        override val id: Long
            get() = data.id?.hashCode()?.toLong() ?: this.hashCode().toLong()

        // ImpressionEvent delegate for impression tracking
        private val delegate = ImpressionEvent("motion_template_item_view")

        /**
         * Every ImpressionItem member forwards to this delegate, so impression and click state are
         * kept per TemplateItem instance.
         */
        override fun eventName(): String = delegate.eventName()
        override fun isImpressed(): Boolean = delegate.isImpressed()
        override fun isImpressionEnabled(): Boolean = delegate.isImpressionEnabled()
        override fun isClicked(): Boolean = delegate.isClicked()
        override fun eventParams(): Map<String, Any> = delegate.eventParams()
        override var timestamp: Long get() = delegate.timestamp; set(value) { delegate.timestamp = value }

        override fun setClicked(value: Boolean) = delegate.setClicked(value)
        override fun setImpressed(value: Boolean) = delegate.setImpressed(value)
        override fun onImpressed() = delegate.onImpressed()
    }

    /**
     * ViewHolder extending ImpressionHolder for impression tracking
     */
    class TemplateViewHolder(
        val binding: ImageCardBindingBase,
        private val viewModel: MotionTemplateListViewModel,
        private val onTemplateSelect: (TemplateItem) -> Unit
    ) : ImpressionAdapter.ImpressionHolder<TemplateItem>(binding.root) {

        override fun bindData(item: TemplateItem) {
            super.bindData(item)
            binding.item = item
            // A lifecycle owner is needed for the binding to observe LiveData fields of the item.
            binding.lifecycleOwner = ViewAnimUtils.findLifecycleOwner(binding.root)

            // Applies the item to the views at once instead of on the next frame, before the size
            // and selection are set below.
            binding.executePendingBindings()

            // 设置卡片尺寸
            binding.cardContainer.layoutParams.width = itemWidth.toInt()
            binding.cardContainer.layoutParams.height = itemHeight.toInt()
            // A 4dp margin on every side gives 8dp between neighbouring cards, the gap that
            // itemWidth allows for.
            ViewAnimUtils.setMargins(
                binding.root,
                dpToPxRounded(4f), dpToPxRounded(4f), dpToPxRounded(4f), dpToPxRounded(4f)
            )

            // 点击选择模板
            ViewAnimUtils.setOnClick(binding.root) {
                onTemplateSelect(item)
            }
            if (item.authorAvatarUrl.isNotEmpty()) {
                // CenterCrop fills the square card; the load's success or failure sets
                // selectedState to true or false.
                ViewAnimUtils.loadImage(
                    binding.coverImage, 
                    item.authorAvatarUrl, 
                    com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                    doOnSuccess = { item.selectedState.value = true },
                    doOnError = { 
                        item.selectedState.value = false
                    }
                )
            }
            
            // Update selected state
            val selectedTemplate = viewModel.selectedTemplate.value
            // The selection is read once per bind, so the mask and title colour follow a selection
            // change only when the card is bound again.
            if (selectedTemplate != null && selectedTemplate.id == item.data.id) {
                // Selected - show mask
                binding.selectedMask.visibility = View.VISIBLE
                binding.titleText.setTextColor(ResourceUtils.getColor(CreatorRes.ColorRes.title_selected))
            } else {
                // Not selected - hide mask
                binding.selectedMask.visibility = View.GONE
                binding.titleText.setTextColor(ResourceUtils.getColor(CreatorRes.ColorRes.title_normal))
            }
        }
    }
}
