/*
 * Maps one credit product from JSON through Gson, and every field defaults to null, so a key
 * missing from the JSON leaves that field null.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

data class CreditBean(
    @SerializedName("productID")
    val productID: String? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("comboID")
    val comboID: Long? = null,
    @SerializedName("credit")
    val credit: Long? = null,
    @SerializedName("amount")
    val amount: Long? = null
) {
    // Read under these names by the wallet screens.
    val productIdValue: String? get() = productID
    /**
     * Each getter returns its field unchanged, so the comboID, credit and amount values stay
     * nullable Long.
     */
    val comboIdValue: Long? get() = comboID
    val creditValue: Long? get() = credit
    val amountValue: Long? get() = amount
    val currencyValue: String? get() = currency
}
