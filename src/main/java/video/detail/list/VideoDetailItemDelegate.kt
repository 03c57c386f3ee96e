package video.detail.list

import app.media.FeedItemBean
import app.model.Bindable

/** The videos of a detail item that holds several (a batch): one list entry each. */
class VideoDetailItemDelegate {

    /** One video of the batch; its id is the video's (asset) id, as the playlist compares them. */
    class VideoDetailItemModel(val bean: FeedItemBean) : Bindable {
        /**
         * This follows the same rule as PlaylistItemModel, so both lists give one video the same
         * id: the video's id, else the item's.
         */
        override val id: Long
            get() = (bean.video?.id ?: bean.id).toLongOrNull() ?: 0L

        override val key: String
            get() = bean.video?.id ?: bean.id
    }
}
