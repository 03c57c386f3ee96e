/*
 * Holds one video's favorite flag and count, exposing a bindable key and id plus display text
 * derived from them.
 */
package app.favorite

import app.action.R
import app.model.Bindable
import app.util.NumberParser
import com.pelneren.moss.common.util.ResourceUtils
import okhttp3.internal.toLongOrDefault

data class VideoFavoriteState(
    val videoId: String,
    val isFavorite: Boolean,
    val favoriteCount: Long,
) : Bindable {
    override val key: String get() = videoId

    /**
     * A videoId that is not a valid Long yields an id of 0.
     */
    override val id: Long
        get() = videoId.toLongOrDefault(0L)

    val actionText: String
        get() = if (!isFavorite) ResourceUtils.getString(R.string.favorite_state_off)
        else ResourceUtils.getString(R.string.favorite_state_on)

    val formattedCount: String
        get() = NumberParser.formatCount(favoriteCount)
}
