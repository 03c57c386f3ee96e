/*
 * Parcelable creation inputs: type defaults to CreateType.I2V and the rest default to null, and
 * each Value getter returns its property unchanged.
 */
package app.create

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreatorParam(
    val type: CreateType = CreateType.I2V,
    val image: Image? = null,
    val agentTemplateID: String? = null,
    val extra: Extra? = null,
) : Parcelable {
    val typeValue: CreateType get() = type
    val imageValue: Image? get() = image
    val extraValue: Extra? get() = extra
}
