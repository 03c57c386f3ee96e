/*
 * Implements PaymentProvider on top of GoogleBillingManager. fetchProducts queries the store for
 * the beans' ids as one-time ("inapp") products, and fetchItems queries them as subscriptions
 * ("subs"). Each returns one ProductItem per bean the store knows, filled with price text, amount
 * in micros and currency. fetchItems also needs a matching offer, takes strike-through prices from
 * that offer's pricing phases, and logs every offer using the companion's text helpers.
 * startPayment and startRecharge check the network first and otherwise pass the ids to the
 * manager.
 */
package app.wallet.billing

import android.app.Activity
import app.log.Logger
import app.payment.model.ProductBean
import app.payment.model.ProductItem
import app.sequence.Service
import app.subscribe.ErrorInfo
import app.subscribe.PayChannel
import app.subscribe.PaymentProvider
import app.subscribe.ProductDetails
import app.subscribe.ProductInfo
import com.android.billingclient.api.ProductDetails as P_2
import com.pelneren.moss.common.util.ResourceUtils

@Service(PaymentProvider::class)
class GooglePayProvider : PaymentProvider {
    /**
     * Items keep the input order. A bean whose id the store does not return is dropped, a null
     * query result gives an empty list, and a bean listed twice gives two items.
     */
    override suspend fun fetchProducts(productItems: List<ProductBean>): List<ProductItem> {
        val productIds = productItems.map { it.productIdValue }

        val productDetailsResult = GoogleBillingManager.queryProductDetailByProductIds(productIds, "inapp")

        val item = mutableListOf<ProductItem>()
        productItems.forEach { product ->
            productDetailsResult?.productDetailsList
                ?.firstOrNull { it.productId == product.productIdValue }
                ?.let { productDetail ->
                    item.add(ProductItem(bean = product)
                        .apply {
                            // A product without one-time offer details still gets an item, with
                            // empty price text, amount 0 and empty currency.
                            this.displayPrice = productDetail.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                            // This amount is in micros, as the billing library reports it, so
                            // 4990000 stands for 4.99.
                            this.payAmount = productDetail.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0
                            this.currencyCode = productDetail.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""
                        }
                    )
                }
        }
        return item
    }

    /**
     * Like fetchProducts but for "subs". A bean is returned only when both its product id and
     * its offerIdValue match a store offer.
     */
    override suspend fun fetchItems(subscribeItems: List<ProductBean>): List<ProductItem> {
        val subscribeProductIds = subscribeItems.map { it.productIdValue }

        val productDetailsResult = GoogleBillingManager.queryProductDetailByProductIds(subscribeProductIds, "subs")

        val item = mutableListOf<ProductItem>()
        subscribeItems.forEach { product ->
            productDetailsResult?.productDetailsList
                ?.firstOrNull { it.productId == product.productIdValue }
                ?.let { productDetail ->
                    ProductItem(bean = product)
                        .apply {
                            // This is logged for every bean the store knows, before any offer
                            // matching, and the closing banner below follows the offer dump.
                            Logger.logDebug(TAG) { bannerOpen() }
                            // An offer with no offer id is compared as an empty string. Only the
                            // first offer whose id equals the bean's offerIdValue is used, and
                            // with no such offer nothing is added.
                            productDetail.subscriptionOfferDetails?.firstOrNull { it.offerId ?: "" == product.offerIdValue }?.let { offerDetail ->
                                // The first pricing phase is the price to pay
                                offerDetail.pricingPhases.pricingPhaseList.firstOrNull()?.let {
                                    this.displayPrice = it.formattedPrice
                                    this.payAmount = it.priceAmountMicros
                                    this.currencyCode = it.priceCurrencyCode
                                }
                                /////Setup Strike-through item.
                                if (offerDetail.pricingPhases.pricingPhaseList.size > 1){
                                    offerDetail.pricingPhases.pricingPhaseList.lastOrNull()?. let {
                                       this.originalPayAmount = it.priceAmountMicros
                                       this.originalDisplayPrice = it.formattedPrice
                                    }

                                }
                                // Only items with a matching offer are returned
                                item.add(this)
                            }
                        }
                    // Dump every offer and its pricing phases
                    productDetail.subscriptionOfferDetails?.forEach{ offerDetail ->
                        Logger.logDebug(TAG) { logProductId(productDetail) }
                        Logger.logDebug(TAG) { logOfferId(offerDetail)}
                        Logger.logDebug(TAG) { logBasePlanId(offerDetail) }
                        Logger.logDebug(TAG) { dividerStart()}
                        // For each pricing phase this logs the price text, billing period, micros,
                        // cycle count and recurrence mode between the dashed dividers.
                        offerDetail.pricingPhases.pricingPhaseList.forEach { offerDetailInner ->
                            Logger.logDebug(TAG) {logFormattedPrice(offerDetailInner)}
                            Logger.logDebug(TAG) { logBillingPeriod(offerDetailInner)}
                            Logger.logDebug(TAG) {logPriceAmountMicros(offerDetailInner)}
                            Logger.logDebug(TAG) { logBillingCycleCount(offerDetailInner)}
                            Logger.logDebug(TAG) {logRecurrenceMode(offerDetailInner)}
                        }
                        Logger.logDebug(TAG) {dividerEnd()}
                    }
                    Logger.logDebug(TAG) { bannerClose() }


                }
        }
        // Unlike fetchProducts, a product the store knows but that has no matching offer is logged
        // and left out of the result.
        return item
    }
    override suspend fun startPayment(activity: Activity, option: PayChannel, product: ProductDetails): ErrorInfo {
        // Without a network the manager is not called, and a failed ErrorInfo with code 1004 is
        // returned. Otherwise the product id and its three extra ids go to subscribe, and its
        // result is returned as is.
        return if(!ResourceUtils.isNetworkAvailable()) ErrorInfo(false, 1004, "No network")
        else GoogleBillingManager.subscribe(activity, product.productId, product.extraId1, product.extraId2, product.extraId3)
    }

    /**
     * Uses the same offline 1004 result as startPayment.
     */
    override suspend fun startRecharge(activity: Activity, option: PayChannel, product: ProductInfo):ErrorInfo{
        // Passes the product id and its single extraId to purchaseProduct.
        return if(!ResourceUtils.isNetworkAvailable()) ErrorInfo(false, 1004, "No network")
        else GoogleBillingManager.purchaseProduct(activity, product.productId, product.extraId)
    }


    companion object {
        /**
         * Every log line uses this tag. The private helpers only build text and are handed to
         * Logger.logDebug inside lambdas.
         */
        const val TAG = "GooglePayImpl"
        private fun bannerOpen() =
            ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"

        private fun bannerClose() =
            "<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<"


        private fun logProductId(productDetail: P_2) =
            "subscriptionOfferDetails-detail: ${productDetail.productId}"
        private fun logOfferId(f: P_2.SubscriptionOfferDetails) =
            "subscriptionOfferDetails-offerId: ${f.offerId}"
        private fun logBasePlanId(f: P_2.SubscriptionOfferDetails)=
            "subscriptionOfferDetails-basePlanId: ${f.basePlanId}"
        private fun dividerStart() =
            "-----------------------------------------------------------"
        private fun logFormattedPrice(c: P_2.PricingPhase)=
            "subscriptionOfferDetails-formattedPrice: ${c.formattedPrice}"
        private fun logBillingPeriod(c: P_2.PricingPhase) =
            "subscriptionOfferDetails-billingPeriod: ${c.billingPeriod}"
        private fun logPriceAmountMicros(c: P_2.PricingPhase) =
            "subscriptionOfferDetails-priceAmountMicros: ${c.priceAmountMicros}"
        private fun logBillingCycleCount(c: P_2.PricingPhase)=
            "subscriptionOfferDetails-billingCycleCount: ${c.billingCycleCount}"
        private fun logRecurrenceMode(c:P_2.PricingPhase) =
            "subscriptionOfferDetails-recurrenceMode: ${c.recurrenceMode}"
        private fun dividerEnd()=
            "-----------------------------------------------------------"



    }

}
