/*
 * Shows asset cards in four square columns and reports their impressions through the given
 * ImpressionManager. Each AssetItem takes its image URL and id from the I2V image fields, or
 * otherwise from the prompt-image and character fields. The view holder sizes each card to the
 * shared itemWidth, binds the item and wires two debounced click callbacks.
 */
package asset.grid

import android.view.LayoutInflater
import android.view.ViewGroup
import app.create.CreateType
import app.create.Image
import app.creator.binding.CreatorCardFrameBinding
import app.impression.ImpressionAdapter
import app.impression.ImpressionEvent
import app.impression.ImpressionItem
import app.impression.ImpressionManager
import app.ui.display.dpToPxRounded
import app.AppHolder
import com.pelneren.moss.common.util.getScreenWidth
import com.pelneren.moss.common.util.setDebouncedClick
import app.model.Bindable

class AssetGridAdapter(
    impressionManager: ImpressionManager,
    private val itemSelectCallback: (AssetItem) -> Unit,
    private val previewCallback: (AssetItem) -> Unit
) : ImpressionAdapter<AssetGridAdapter.AssetItem, AssetGridAdapter.AssetViewHolder>(impressionManager) {
    companion object {
        /**
         * 四列卡片宽度：屏幕宽度减去两侧 16dp 边距及三处 8dp 间距
         */
        val itemWidth = (AppHolder.application.getScreenWidth() - 16f.dpToPxRounded() * 2 - 8f.dpToPxRounded() * 3) / 4
    }


    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): AssetViewHolder {
        val binding = CreatorCardFrameBinding.inflate(inflater, parent, false)
        return AssetViewHolder(binding, itemSelectCallback, previewCallback)
    }

    /**
     * 资产数据项，用于展示与曝光埋点。
     */
    class AssetItem(
        val type: CreateType,
        val image: Image
    ): ImpressionItem by ImpressionEvent("item_view"), Bindable {
        val imageUrl = if (type == CreateType.I2V) image.urlValue else image.promptImgUrlValue
        override val id: Long
            get() = (if (type == CreateType.I2V) image.fileIdValue else image.characterIdValue.orEmpty()).hashCode().toLong()
    }

    /**
     * 资产卡片 ViewHolder，设置卡片宽高与点击回调。
     */
    class AssetViewHolder(
        private val binding: CreatorCardFrameBinding,
        private val callback: (AssetItem) -> Unit,
        private val previewCallback: (AssetItem) -> Unit
    ) : ImpressionAdapter.ImpressionHolder<AssetItem>(binding.root) {
        override fun bindData(item: AssetItem) {
            super.bindData(item)
            binding
                .root
                .layoutParams
                ?.let {
                    // Width and height both get itemWidth, so cards are square. This step is
                    // skipped when the root has no layout params.
                    it.width = itemWidth
                    it.height = itemWidth
                }
            binding.viewModel = item
            binding.executePendingBindings()
            // Tapping the card selects the item, while tapping the inner frame sends it to the
            // preview callback.
            binding.cardView.setDebouncedClick { callback.invoke(item) }
            binding.frameLayout.setDebouncedClick { previewCallback.invoke(item) }
        }

    }
}
