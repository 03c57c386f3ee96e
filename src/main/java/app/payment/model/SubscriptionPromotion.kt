/*
 * Parcelable, Gson-mapped pair of an optional subscription and promotion URL; as a plain class it
 * uses identity equality.
 */
package app.payment.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class SubscriptionPromotion(
    @SerializedName("subscription")
    val subscription: PrivilegeBean? = null,
    @SerializedName("promotionURL")
    val promotionUrl: String? = null
) : Parcelable {
}
