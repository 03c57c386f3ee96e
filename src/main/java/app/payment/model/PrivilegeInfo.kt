/*
 * Holds one Gson-parsed privilege group: its display texts, its privilege type and its list of
 * purchasable plans.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so readers must handle any missing value, including an absent plan
 * list.
 */
data class PrivilegeInfo(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("subLabel")
    val subLabel: String? = null,
    @SerializedName("tag")
    val tag: String? = null,
    @SerializedName("privilegeType")
    val privilegeType: Int? = null,
    @SerializedName("privilegeList")
    val privilegeList: List<PrivilegeBean>? = null,
)
