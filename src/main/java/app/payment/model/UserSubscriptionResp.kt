/*
 * Wraps an optional UserSubscription with three nullable flags, and Gson leaves each one null when
 * its key is absent.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

data class UserSubscriptionResp(
    @SerializedName("subscription")
    val subscription: UserSubscription? = null,
    @SerializedName("canBuyCredit")
    val canBuyCredit: Boolean? = null,
    @SerializedName("canManagePlan")
    val canManagePlan: Boolean? = null,
    @SerializedName("isFree")
    val isFree: Boolean? = null,

)
