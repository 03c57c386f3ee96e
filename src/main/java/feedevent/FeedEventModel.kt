/*
 * Parcelable page description that passes parentPage up to PageInfo.
 */
package feedevent

import page.PageInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedEventModel(override val parentPage: String) : PageInfo(parentPage)
