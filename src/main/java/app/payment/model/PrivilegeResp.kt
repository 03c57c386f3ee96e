/*
 * Gson-mapped response with nullable privilege infos, subscription durations and receipt, all
 * defaulting to null.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

data class PrivilegeResp(
    @SerializedName("privilegeInfos")
    val privilegeInfos: List<PrivilegeInfo>? = null,
    @SerializedName("subscriptionDurations")
    val subscriptionDurations: List<SubscriptionDuration>? = null,
    @SerializedName("receipt")
    val receipt: String? = null
) {
    // Read under these names by the wallet screens.
    val subscriptionDurationsValue: List<SubscriptionDuration>? get() = subscriptionDurations
    /**
     * A missing receipt reads as an empty string, so callers need no null check.
     */
    val receiptValue: String get() = receipt ?: ""
}
