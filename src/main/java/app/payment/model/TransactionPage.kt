package app.payment.model

import com.google.gson.annotations.SerializedName

/**
 * One page of /v1/api/billing/transactions.
 */
data class TransactionPage(
    @SerializedName("hasMore")
    val hasMore: Boolean? = null,
    @SerializedName("items")
    val items: List<TransactionBean>? = null
)
