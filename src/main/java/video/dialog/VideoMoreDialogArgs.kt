package video.dialog

import android.os.Parcelable
import app.media.FeedItemBean
import kotlinx.parcelize.Parcelize
import page.PageInfo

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
    /** Managing (delete, folders) is offered for a batch chosen from the user's own assets. */
    val allowManage: Boolean get() = isBatchOperation
    val downloadOnly: Boolean get() = onlyShowDownload

    /** The detail page's form: [autoDismissSelf] false shows every action, not only downloads. */
    constructor(
        feedItems: List<FeedItemBean>,
        autoDismissSelf: Boolean,
        scene: String? = null,
        pageInfo: PageInfo? = null
    ) : this(feedItemBeans = feedItems, onlyShowDownload = autoDismissSelf, entranceScene = scene)

    /** The action buttons' form: [isForward] opens the download actions only. */
    constructor(list: List<FeedItemBean>, isForward: Boolean) :
        this(feedItemBeans = list, onlyShowDownload = isForward)
}
