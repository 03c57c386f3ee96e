/*
 * Holds the reply to a payment request, with Gson mapping the chargeID, productID, offerID and
 * aliJumpUrl keys. Each getter returns its field unchanged, or null when the key is absent.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

/**
 * 支付请求的返回
 */
data class PayResp(
        @SerializedName("chargeID")
        private val chargeId: String? = null,
        @SerializedName("productID")
        private val productId: String? = null,
        @SerializedName("offerID")
        private val offerId: String? = null,
        @SerializedName("aliJumpUrl")
        private val aliJumpUrl: String? = null
) {
    fun getJumpUrl(): String? = aliJumpUrl
    fun getChargeIdString(): String? = chargeId
    fun getOfferIdString(): String? = offerId
    fun getProductIdString(): String? = productId
}
