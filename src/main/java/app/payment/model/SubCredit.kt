/*
 * Gson-mapped credit amount and type, both Long defaulting to 0; the companion's Long constants
 * compare directly with creditType.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

data class SubCredit(
    @SerializedName("credit")
    val credit: Long = 0,
    @SerializedName("credit_type")
    val creditType: Long = 0
) {
    companion object {
        const val CREDIT_TYPE_1 = 1L
        const val CREDIT_TYPE_2 = 2L
        const val CREDIT_TYPE_3 = 3L
    }
}
