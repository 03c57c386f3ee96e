/*
 * Returns one crop's local output Uri together with its Image as a Parcelable.
 */
package app.create

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UgcCropResult(val outLocalUri: Uri, val ossImage: Image) : Parcelable {
    /**
     * Returns true unless outLocalUri equals Uri.EMPTY.
     */
    fun hasOutLocalUri(): Boolean = outLocalUri != Uri.EMPTY
}
