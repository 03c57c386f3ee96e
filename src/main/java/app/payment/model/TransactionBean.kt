package app.payment.model

import com.google.gson.annotations.SerializedName

/**
 * One row of the credit transaction history: what it was, when (epoch milliseconds) and the
 * signed credit amount.
 */
data class TransactionBean(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("time")
    val time: Long = 0,
    @SerializedName("amount")
    val amount: Double? = null
)
