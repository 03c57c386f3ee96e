package app.create

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * needBrariTor is a var so the flag can be changed after the image is queued.
 */
@Parcelize
data class PendingReferImage(
    val image: Image,
    var needBrariTor: Boolean = false,
) : Parcelable {
    val imageOption: Image get() = image
    val isNeedBrariTor: Boolean get() = needBrariTor
}
