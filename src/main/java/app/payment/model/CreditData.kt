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
    /** The credit total, under the name the recharge page reads. */
    val totalAmount: Long? get() = totalCredits

    /*
     * The recharge page shows two parts of the total: bonus credits and credits about to expire.
     * The server's credit types carry no names in the code; type 2 is read as the bonus part and
     * type 3 as the expiring part (type 1 being the purchased credits).
     */

    /** Bonus credits (credit type 2), null when absent. */
    val bonusAmount: Long? get() = getCreditType2()

    /** Credits that expire (credit type 3), null when absent. */
    val expireAmount: Long? get() = getCreditType3()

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
