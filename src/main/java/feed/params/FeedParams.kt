package feed.params

import android.os.Parcelable
import app.media.FolderItem
import kotlinx.parcelize.Parcelize

/**
 * How an assets page is opened: the folder it shows (none for the whole assets list), its page
 * type (FeedPageType.key) and the FilterType code it starts filtered by (null: all).
 */
@Parcelize
data class FeedParams(
    val folderItem: FolderItem? = null,
    val pageKey: String = if (folderItem != null) FeedPageType.FolderDetail.key else FeedPageType.Default.key,
    val filterCode: Int? = null
) : Parcelable
