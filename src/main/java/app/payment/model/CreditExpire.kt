/*
 * Parcelable credit amount paired with its end time; both default to zero.
 */
package app.payment.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreditExpire(
    @SerializedName("credit")
    val credit: Int = 0,
    @SerializedName("endTime")
    val endTime: Long = 0
) : Parcelable
