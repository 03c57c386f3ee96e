package app.payment.model

import com.google.gson.annotations.SerializedName

/**
 * Purpose: 订阅类型
 */
data class SubscriptionDuration(
    @SerializedName("durationType")
    val durationType: Int,
    @SerializedName("durationName")
    val durationName: String,
    @SerializedName("subscriptions")
    val subscriptions: List<PrivilegeBean>,
) {
    // Read under these names by the wallet screens.
    val subscriptionsValue: List<PrivilegeBean> get() = subscriptions
    val durationNameValue: String? get() = durationName
}
