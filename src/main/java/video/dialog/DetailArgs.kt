/*
 * Carries a video detail page's inputs as a Parcelable, with read-only aliases that expose the
 * same values under the names callers use.
 */
package video.dialog

import android.os.Parcelable
import app.detail.DetailEventModel
import app.media.FeedItemBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class DetailArgs(
    val videoId: String,
    val detailEventModel: DetailEventModel,
    var feedItemBean: FeedItemBean? = null,
    val entranceScene: String? = null,
    val folderID: String? = null,
    val isBookmarked: Boolean = false,
    val filterType: Int? = null,
    val tabID: String? = null,
) : Parcelable {
    // names the callers read these fields by
    val scene: String? get() = entranceScene
    /**
     * feedItemBean is a var, so this getter reflects later reassignment. Being a body property, it
     * is not written to the parcel.
     */
    val feedItem: FeedItemBean? get() = feedItemBean
    val videoIdValue: String get() = videoId
    val isBookmarkedValue: Boolean get() = isBookmarked
    val folder: String? get() = folderID
    val filter: Int? get() = filterType
    val tab: String? get() = tabID
}
