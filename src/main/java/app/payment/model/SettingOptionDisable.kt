/*
 * Parcelable, Gson-mapped pair of a nullable string key and a nullable integer value.
 */
package app.payment.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SettingOptionDisable(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("value")
    val value: Int? = null,
) : Parcelable {
}
