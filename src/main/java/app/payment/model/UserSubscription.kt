/*
 * Describes a subscription as Gson reads it from JSON, and every field is nullable with a null
 * default, so callers must handle a missing title, time, platform or privilege list.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

data class UserSubscription(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("endTime")
    val endTime: Long? = null,
    @SerializedName("isCancel")
    val isCancel: Boolean? = null,
    @SerializedName("nextSubTitle")
    val nextSubTitle: String? = null,
    @SerializedName("changeTime")
    val changeTime: Long? = null,
    @SerializedName("platform")
    val platform: Int? = null,
    @SerializedName("privileges")
    val privileges: List<String>? = null,

    @SerializedName("privilegeDetailBean")
    val privilegeDetailBean: List<PrivilegeDetailBean>? = null,
)
