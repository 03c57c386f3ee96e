/*
 * Wraps a ProductBean with mutable display and pay amounts and an optional original price. An
 * originalPayAmount of -1 means no original price is stored, and both methods test this value.
 * applyOriginalPrice copies the original values over the current ones and resets the stored
 * original to -1, so a second call changes nothing.
 */
package app.payment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductItem(
    val bean: ProductBean,
    var displayPrice: String = "",
    var originalDisplayPrice: String = "",
    var payAmount: Long = 0,
    var originalPayAmount: Long = -1,
    var currencyCode: String = "",
) : Parcelable {

    // Read under these names by the wallet screens.
    val beanValue: ProductBean get() = bean
    val displayPriceValue: String get() = displayPrice
    val originalDisplayPriceValue: String get() = originalDisplayPrice
    val payAmountValue: Long get() = payAmount
    val originalPayAmountValue: Long get() = originalPayAmount
    /** The subscribe page's name for [currencyCode]. */
    val priceUnit: String get() = currencyCode

    fun applyOriginalPrice() {
        if (originalPayAmount != -1L) {
            payAmount = originalPayAmount
            displayPrice = originalDisplayPrice
            originalPayAmount = -1L
            originalDisplayPrice = ""
        }
    }

    fun getDiscountRate(): Float {
        return if (originalPayAmount != -1L) {
            // Multiplying by 1f forces float division; for payAmount 800000 and originalPayAmount
            // 1000000 the rate is 1 - 0.8 = 0.2.
            1 - payAmount * 1f / originalPayAmount
        } else {
            0f
        }
    }


}
