package feedback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes the value field, so the item survives bundles and process recreation.
 */
@Parcelize
class ListItemData(val value: Int = 0) : Parcelable{
    /** Sent as the feedback's score: where the page was opened from (0 settings, else the review prompt). */
    val score: Int get() = value
}
