/*
 * Bindable post state for one video. videoId is the key and, parsed as a number, the id, which
 * becomes 0 when the ID is not numeric, as with an empty ID.
 */
package post

import app.model.Bindable
import com.pelneren.moss.common.util.ResourceUtils
import okhttp3.internal.toLongOrDefault

data class VideoPostState(
    val videoId: String,
    val isPost: Boolean,
) : Bindable {

    override val key: String get() = videoId.toString()

    override val id: Long
        get() = videoId.toLongOrDefault(0L)

    val actionLabel: String get() = if (!isPost) {
        ResourceUtils.getString(business.R.string.post_label_not_posted)
    } else {
        ResourceUtils.getString(business.R.string.post_label_posted)
    }
}
