/*
 * Parcelable, Gson-mapped product record with product, combo and offer IDs, a Long price amount
 * and a currency string.
 */
package app.payment.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductBean(
    @SerializedName("productID")
    val productId: String = "",
    @SerializedName("comboID")
    val comboId: Long? = null,
    @SerializedName("offerID")
    val offerId: String = "",
    @SerializedName("priceAmount")
    val priceAmount: Long = 0,
    @SerializedName("currency")
    val currency: String = ""
) : Parcelable {
    // Read under these names by the wallet screens.
    val productIdValue: String get() = productId
    val offerIdValue: String get() = offerId
    /**
     * Passes comboId through unchanged, null included, unlike the non-null String aliases above.
     */
    val comboIdValue: Long? get() = comboId
}
