package app.payment.model

import com.google.gson.annotations.SerializedName

/**
 * A missing status key keeps the default 0, though an explicit JSON null still yields null.
 */
data class PurchaseStatusResp(
    @SerializedName("status")
    val status: Int? = 0,
) {
    // Read under these names by the wallet screens.
    val statusValue: Int? get() = status
}
