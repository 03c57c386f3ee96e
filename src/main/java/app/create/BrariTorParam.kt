/*
 * Parcelable bundle of a create type, an image, an optional page model and a flag that defaults to
 * true; each Option getter returns its constructor value.
 */
package app.create

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import page.PageInfo

@Parcelize
data class BrariTorParam(
    val type: CreateType,
    val image: Image,
    val eventModel: PageInfo? = null,
    val postChangeEvent: Boolean = true,
) : Parcelable {
    val typeOption: CreateType get() = type
    val imageOption: Image get() = image
    val eventModelOption: PageInfo? get() = eventModel
    val isPostChangeEventOption: Boolean get() = postChangeEvent
}
