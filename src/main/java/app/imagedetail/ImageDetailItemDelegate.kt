/*
 * Shows feed items as rows in a multi-type list for the image detail screen. Each FeedItemBean is
 * wrapped in an ImageDetailItemModel, and the ActionItemBinding layout reads that model. The view
 * holder binds the model and passes clicks to whatever ItemClickListener resolve returns. Inside
 * the model, the visible LiveData drives iconRes through a map.
 */
package app.imagedetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.detail.binding.ActionItemBinding
import com.pelneren.moss.common.util.findLifecycleOwner
import app.model.Bindable
import app.media.FeedItemBean
import app.ui.multitype.BaseMultiTypeAdapter
import app.ui.multitype.BaseViewHolder
import app.ui.display.intDpToPx

class ImageDetailItemDelegate : BaseMultiTypeAdapter<
    ImageDetailItemDelegate.ImageDetailItemModel,
    ImageDetailItemDelegate.ImageDetailItemViewHolder>() {

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ImageDetailItemViewHolder {
        return ImageDetailItemViewHolder(ActionItemBinding.inflateWithParent(inflater, parent, false))
    }

    class ImageDetailItemModel(val item: FeedItemBean) : Bindable {

        /**
         * Falls back to an empty string when video or coverUrl2 is null, so title and imageUrl are
         * never null.
         */
        val title = item.video?.coverUrl2 ?: ""

        // names the detail page reads these by
        val itemBean: FeedItemBean get() = item
        val imageUrl: String get() = title

        /**
         * Starts as false, and the forever observer is called at once with that value and then
         * with each later value.
         */
        val visible = MutableLiveData(false).also {
            it.observeForever { b -> onVisibleChanged(b) }
        }

        /**
         * While observed, true maps through iconResFor to intDpToPx(1) and false maps to 0.
         */
        val iconRes = visible.map { b -> iconResFor(b) }

        /**
         * Uses assetId2 when it parses as a Long. For a null video, or an id such as "abc", it
         * falls back to this model's hashCode.
         */
        override val id: Long
            get() = item.video?.assetId2?.toLongOrNull() ?: hashCode().toLong()

        private companion object {

            fun onVisibleChanged(b: Boolean?) {

            }

            fun iconResFor(b: Boolean): Int {
                if (b) {
                    return intDpToPx(1)
                }
                return 0
            }
        }
    }

    class ImageDetailItemViewHolder(
        val binding: ActionItemBinding
    ) : BaseViewHolder<ImageDetailItemModel>(binding.root) {

        /**
         * The holder itself is the layout's viewModel, so the layout can call notifyClick. The
         * lifecycle owner lets LiveData such as iconRes update the row.
         */
        init {
            binding.viewModel = this
            binding.lifecycleOwner = binding.root.findLifecycleOwner()
        }

        override fun bindData(item: ImageDetailItemModel) {
            super.bindData(item)
            binding.itemData = item
            // Applies the new itemData immediately, so a recycled row shows this item rather than
            // waiting for the next frame.
            binding.executePendingBindings()
        }

        fun notifyClick() {
            // If resolve returns null, the click is dropped; data may also be null.
            resolve(ItemClickListener::class)?.onItemClick(data)
        }
    }

    interface ItemClickListener {

        fun onItemClick(item: ImageDetailItemModel?)
    }
}
