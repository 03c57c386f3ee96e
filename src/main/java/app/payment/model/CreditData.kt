package app.payment.model

import com.google.gson.annotations.SerializedName

/**
 * Lookups return null when subCredits is null, empty, or has no entry of the requested type; only
 * the first matching entry counts.
 */
data class CreditData(
    @SerializedName("total_credit")
    val totalCredits: Long? = null,
    @SerializedName("sub_credits")
    val subCredits: List<SubCredit>? = null
) {
    fun getCreditType3(): Long? {
        return subCredits?.firstOrNull { it.creditType == 3L }?.credit
    }

    fun getCreditType2(): Long? {
        return subCredits?.firstOrNull { it.creditType == 2L }?.credit
    }

    fun getCreditType1(): Long? {
        return subCredits?.firstOrNull { it.creditType == 1L }?.credit
    }
}
