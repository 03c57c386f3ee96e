/*
 * Wraps the credit combo list, null when the response omits it.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

data class CreditResp(
    @SerializedName("creditComboList")
    val creditComboList: List<CreditCombo>? = null,
)
