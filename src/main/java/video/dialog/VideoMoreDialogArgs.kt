package video.dialog

import android.os.Parcelable
import app.media.FeedItemBean
import kotlinx.parcelize.Parcelize

/**
 * onlyShowDownload defaults to true, so callers must pass false explicitly to get the full option
 * set.
 */
@Parcelize
data class VideoMoreDialogArgs(
    val feedItemBeans: List<FeedItemBean>,
    val onlyShowDownload: Boolean = true,
    val forceShowWithoutWaterMark: Boolean = false,
    val entranceScene: String? = null,
    val isBatchOperation: Boolean = false,
    val folderId: String = "",
) : Parcelable {
    // names the callers read these fields by
    val feedItems: List<FeedItemBean> get() = feedItemBeans
    val source: String? get() = entranceScene
    val isSelectionMode: Boolean get() = isBatchOperation
}
