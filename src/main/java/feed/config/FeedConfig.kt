package feed.config

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * What a video feed (VideoFeedFragment) lists: type 1 a home tab (tabId), 2 a user's posts, 3 a
 * user's likes (userId); autoPlay plays the visible video of the list.
 */
@Parcelize
data class FeedConfig(
    val type: Int,
    val tabId: String = "",
    val userId: String = "",
    val autoPlay: Boolean = true,
    val endOnShortFirstPage: Boolean = false
) : Parcelable {
    /** Set by the hosting fragment for tracking: its page key and the category it shows. */
    @IgnoredOnParcel
    var pageId: String = ""

    /**
     * Not parcelled, so a config restored from a Parcel has an empty pageId and category until the
     * host sets them again.
     */
    @IgnoredOnParcel
    var category: String = ""
}
