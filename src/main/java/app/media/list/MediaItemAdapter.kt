/*
 * Shows a list of media entries, each bound through DetailMediaBinding to the feedback upload
 * image layout. Each view holder registers itself as the binding's event handler, so clicks in the
 * layout reach onItemClicked or onDeleteClicked. Those methods read the item last bound and hand
 * it to the callbacks passed to the adapter.
 */
package app.media.list

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.detail.binding.DetailMediaBinding
import app.model.Bindable
import app.ui.multitype.BaseMultiTypeAdapter
import app.ui.multitype.BaseViewHolder
import com.pelneren.moss.business.detail.impl.R

class MediaItemAdapter(
    private val onItemClick: (item: MediaItem) -> Unit,
    private val onDeleteClick: (item: MediaItem) -> Unit
) : BaseMultiTypeAdapter<MediaItemAdapter.MediaItem, MediaItemAdapter.MediaItemViewHolder>() {

    override fun onBindItem(holder: MediaItemViewHolder, item: MediaItem) {
        super.onBindItem(holder, item)

        val vc = holder.controller
        vc.mediaItem = item
        // The view's context becomes the lifecycle owner only when it is one; otherwise null is
        // set and LiveData in the layout is not observed.
        vc.lifecycleOwner = holder.itemView.context as? LifecycleOwner
        // Applies the new item now rather than on the next frame, so a recycled row never briefly
        // shows its previous item.
        vc.executePendingBindings()
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): MediaItemViewHolder {
        val view = inflater.inflate(R.layout.detail_feedback_upload_image, parent, false)
        return MediaItemViewHolder(view, onItemClick, onDeleteClick)
    }

    class MediaItem(val selected: Boolean, val coverUri: Uri? = null) : Bindable {

        override val key: String
            get() = super.key

        override val id: Long
            get() = hashCode().toLong()
    }

    class MediaItemViewHolder(
        view: View,
        private val onItemClick: (item: MediaItem) -> Unit,
        private val onDeleteClick: (item: MediaItem) -> Unit
    ) : BaseViewHolder<MediaItem>(view) {

        private val videoController = DetailMediaBinding.bind(view)

        val controller: DetailMediaBinding get() = videoController

        init {
            videoController.eventHandler = this
        }

        fun onItemClicked() {
            // The binding has no item until the first bind, and a click in that window is dropped.
            val mediaItem = controller.mediaItem ?: return

            onItemClick.invoke(mediaItem)
        }

        fun onDeleteClicked() {
            val mediaItem = controller.mediaItem ?: return

            onDeleteClick.invoke(mediaItem)
        }
    }
}
