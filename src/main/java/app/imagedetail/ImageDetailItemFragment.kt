/*
 * Shows one image page of the detail pager as a LoadFragment. The Item parceled into the arguments
 * feeds an ImageDetailViewModel through its Factory. The ImageItemBinding layout reads both the
 * fragment and that view model, and the cover image is loaded on resume. Image clicks can be
 * forwarded to a parent VideoDetailItemFragment.
 */
package app.imagedetail

import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.detail.binding.ImageItemBinding
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.common.util.loadImage
import app.extras.getParcelableFromBundle
import video.detail.VideoDetailItemFragment as BaseFeedBinding
import kotlinx.parcelize.Parcelize
import app.model.Bindable
import app.media.FeedItemBean
import app.paging.LoadFragment
import app.paging.PageViewModel

class ImageDetailItemFragment : LoadFragment() {

    override val viewModel by viewModels<ImageDetailViewModel> {
        // The arguments must hold an Item, as the pager adapter puts there, and the !! throws if
        // it is absent. The factory runs only when the view model is first created.
        ImageDetailViewModel.Factory(arguments?.getParcelableFromBundle()!!)
    }

    override val layoutRes = R.layout.detail_image_item_fragment

    override val binding: ImageItemBinding?
        get() = super.binding as? ImageItemBinding

    override fun onResume() {
        super.onResume()
        // Loads only while the image view has no drawable, so coming back to the page does not
        // reload an image already shown.
        if (binding?.imageView?.drawable == null) {
            binding?.imageView?.loadImage(viewModel.title)
        }
    }

    override fun bindView(view: View): ImageItemBinding {
        return ImageItemBinding.bind(view).apply {
            // The fragment is the layout's viewModel and the ImageDetailViewModel is its itemData,
            // so the layout can reach both.
            viewModel = this@ImageDetailItemFragment
            itemData = this@ImageDetailItemFragment.viewModel
        }
    }

    class ImageDetailViewModel(val item: Item) : PageViewModel() {

        class Factory(private val item: Item) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ImageDetailViewModel(item) as T
            }
        }

        /**
         * Empty when the item has no video or cover URL; onResume loads the image from this value.
         */
        val title = item.itemBean.video?.coverUrl2 ?: ""

        val description = item.itemBean.video?.aspectRatio

        /** The image the page shows (its cover). */
        val imageUrl: String get() = title
    }

    fun notifyParentFragment() {
        val parent = parentFragment
        // Does nothing unless the parent fragment is a VideoDetailItemFragment.
        if (parent is BaseFeedBinding) {
            parent.onImageClick()
        }
    }

    @Parcelize
    data class Item(val itemBean: FeedItemBean) : Bindable, Parcelable {

        /**
         * Because Item is a data class, the fallback hashCode is derived from itemBean.
         */
        override val id: Long
            get() = itemBean.video?.assetId2?.toLongOrNull() ?: hashCode().toLong()
    }
}
