// Stand-in for the value and listener types of Google Play Billing (com.android.billingclient:billing),
// which is not served here; see BillingClient.kt. Only the members the app calls.
package com.android.billingclient.api

class BillingResult(val responseCode: Int, val debugMessage: String = "") {
    override fun toString(): String = "Response Code: $responseCode, Debug Message: $debugMessage"
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

/** A completed purchase; the stand-in makes none itself. */
class Purchase(val products: List<String>, val purchaseToken: String = "") {
    override fun toString(): String = "Purchase(products=$products)"
}

data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

/**
 * The library builds ProductDetails only from the store's JSON; here a test constructs one
 * directly to fill the catalogue.
 */
class ProductDetails(
    val productId: String,
    val productType: String,
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails? = null,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>? = null,
) {
    class OneTimePurchaseOfferDetails(
        val formattedPrice: String,
        val priceAmountMicros: Long,
        val priceCurrencyCode: String,
    )

    class SubscriptionOfferDetails(
        val basePlanId: String,
        val offerId: String?,
        val offerToken: String,
        val pricingPhases: PricingPhases,
    )

    class PricingPhases(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase(
        val formattedPrice: String,
        val priceAmountMicros: Long,
        val priceCurrencyCode: String,
        val billingPeriod: String,
        val billingCycleCount: Int,
        val recurrenceMode: Int,
    )
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder internal constructor() {
            private var productId = ""
            private var productType = ""
            fun setProductId(productId: String): Builder = apply { this.productId = productId }
            fun setProductType(productType: String): Builder = apply { this.productType = productType }
            /**
             * Unset fields give empty strings here, where the library rejects a product without an
             * id or a type.
             */
            fun build(): Product = Product(productId, productType)
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }

    class Builder internal constructor() {
        private var productList: List<Product> = emptyList()
        fun setProductList(productList: List<Product>): Builder = apply { this.productList = productList }
        fun build(): QueryProductDetailsParams = QueryProductDetailsParams(productList)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class BillingFlowParams private constructor(
    val productDetailsParamsList: List<ProductDetailsParams>,
    val subscriptionUpdateParams: SubscriptionUpdateParams?,
    val obfuscatedAccountId: String?,
    val obfuscatedProfileId: String?,
) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails, val offerToken: String?) {
        class Builder internal constructor() {
            private var productDetails: ProductDetails? = null
            private var offerToken: String? = null
            fun setProductDetails(productDetails: ProductDetails): Builder = apply { this.productDetails = productDetails }
            fun setOfferToken(offerToken: String): Builder = apply { this.offerToken = offerToken }
            /**
             * Only the missing product details are checked here; the library also requires an
             * offer token for a subscription.
             */
            fun build(): ProductDetailsParams =
                ProductDetailsParams(checkNotNull(productDetails) { "ProductDetails is required" }, offerToken)
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }

    class SubscriptionUpdateParams private constructor(val oldPurchaseToken: String, val replacementMode: Int) {
        class Builder internal constructor() {
            private var oldPurchaseToken = ""
            private var replacementMode = 0
            fun setOldPurchaseToken(purchaseToken: String): Builder = apply { oldPurchaseToken = purchaseToken }
            fun setSubscriptionReplacementMode(mode: Int): Builder = apply { replacementMode = mode }
            fun build(): SubscriptionUpdateParams = SubscriptionUpdateParams(oldPurchaseToken, replacementMode)
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }

    class Builder internal constructor() {
        private var list: List<ProductDetailsParams> = emptyList()
        private var update: SubscriptionUpdateParams? = null
        private var accountId: String? = null
        private var profileId: String? = null
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>): Builder = apply { this.list = list }
        fun setSubscriptionUpdateParams(params: SubscriptionUpdateParams): Builder = apply { update = params }
        fun setObfuscatedAccountId(id: String): Builder = apply { accountId = id }
        fun setObfuscatedProfileId(id: String): Builder = apply { profileId = id }
        fun build(): BillingFlowParams = BillingFlowParams(list, update, accountId, profileId)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
