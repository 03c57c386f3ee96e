package video.detail.list

import androidx.lifecycle.MutableLiveData
import app.media.FeedItemBean
import app.model.Bindable

/** The playlist strip of a detail item with several videos: one entry a video. */
class PlaylistItemDelegate {

    /** One video of the playlist; [selected] is true for the one playing. */
    class PlaylistItemModel(val bean: FeedItemBean) : Bindable {
        val selected = MutableLiveData(false)

        /**
         * A non-numeric id falls back to 0: "123" gives 123, while "abc" gives 0, the same as any
         * other non-numeric id. The key keeps the text.
         */
        override val id: Long
            get() = (bean.video?.id ?: bean.id).toLongOrNull() ?: 0L

        override val key: String
            get() = bean.video?.id ?: bean.id
    }
}
