package app.wallet.billing

import android.app.Activity
import app.log.Logger
import app.payment.model.ProductBean
import app.payment.model.ProductItem
import app.sequence.Service
import app.subscribe.ErrorInfo
import app.subscribe.ModelOption
import app.subscribe.PaymentProvider
import app.subscribe.ProductDetails
import app.subscribe.ProductInfo
import com.android.billingclient.api.P_2
import com.pelneren.moss.common.util.ResourceUtils

@Service(PaymentProvider::class)
class GooglePayProvider : PaymentProvider {
    /**
     * Attaches store prices from an "inapp" query to each bean. Beans with no matching store
     * detail are dropped, so the result can be shorter than the input but keeps its order.
     */
    override suspend fun fillProductDetails(productItems: List<ProductBean>): List<ProductItem> {
        val productIds = productItems.map { it.productIdValue }

        // A null result makes every lookup below miss, giving an empty list.
        val productDetailsResult = GoogleBillingManager.queryProductDetailByProductIds(productIds, "inapp")

        val item = mutableListOf<ProductItem>()
        productItems.forEach { product ->
            productDetailsResult?.f()
                ?.firstOrNull { it.d() == product.productIdValue }
                ?.let { productDetail ->
                    item.add(ProductItem(bean = product)
                        .apply {
                            // Missing price fields default to "" and 0 rather than skipping the
                            // item.
                            this.displayPrice = productDetail.c()?.a() ?: ""
                            this.payAmount = productDetail.c()?.b() ?: 0
                            this.currencyCode = productDetail.c()?.c() ?: ""
                        }
                    )
                }
        }
        return item
    }

    /**
     * Like fillProductDetails but for "subs". A bean is returned only when both its product id and
     * its offerIdValue match a store offer.
     */
    override suspend fun fillSubscribeProductDetails(subscribeItems: List<ProductBean>): List<ProductItem> {
        val subscribeProductIds = subscribeItems.map { it.productIdValue }

        val productDetailsResult = GoogleBillingManager.queryProductDetailByProductIds(subscribeProductIds, "subs")

        val item = mutableListOf<ProductItem>()
        subscribeItems.forEach { product ->
            productDetailsResult?.f()
                ?.firstOrNull { it.d() == product.productIdValue }
                ?.let { productDetail ->
                    ProductItem(bean = product)
                        .apply {
                            Logger.logDebug(TAG) { bannerOpen() }
                            // The elvis binds before ==, so a null offer id is compared as "".
                            productDetail.f()?.firstOrNull { it.c() ?: "" == product.offerIdValue }?.let { offerDetail ->
                                // The first pricing phase is the price to pay
                                offerDetail.f().a().firstOrNull()?.let {
                                    this.displayPrice = it.c()
                                    this.payAmount = it.d()
                                    this.currencyCode = it.e()
                                }
                                /////Setup Strike-through item.
                                if (offerDetail.f().a().size > 1){
                                    offerDetail.f().a().lastOrNull()?. let {
                                       this.originalPayAmount = it.d()
                                       this.originalDisplayPrice = it.c()
                                    }

                                }
                                // Only items with a matching offer are returned
                                item.add(this)
                            }
                        }
                    // Dump every offer and its pricing phases
                    productDetail.f()?.forEach{ offerDetail ->
                        Logger.logDebug(TAG) { logProductId(productDetail) }
                        Logger.logDebug(TAG) { logOfferId(offerDetail)}
                        Logger.logDebug(TAG) { logBasePlanId(offerDetail) }
                        Logger.logDebug(TAG) { dividerStart()}
                        offerDetail.f().a().forEach { offerDetailInner ->
                            Logger.logDebug(TAG) {logFormattedPrice(offerDetailInner)}
                            Logger.logDebug(TAG) { logBillingPeriod(offerDetailInner)}
                            Logger.logDebug(TAG) {logPriceAmountMicros(offerDetailInner)}
                            Logger.logDebug(TAG) { logBillingCycleCount(offerDetailInner)}
                            Logger.logDebug(TAG) {logRecurrenceMode(offerDetailInner)}
                        }
                        Logger.logDebug(TAG) {dividerEnd()}
                    }
                    // One banner pair wraps each matched product's dump, whether or not an offer
                    // matched.
                    Logger.logDebug(TAG) { bannerClose() }


                }
        }
        return item
    }
    override suspend fun purchase(activity: Activity, option: ModelOption, product: ProductDetails): ErrorInfo {
        // Offline checks return code 1004 without calling the billing client.
        return if(!ResourceUtils.isNetworkAvailable()) ErrorInfo(false, 1004, "No network")
        else GoogleBillingManager.subscribe(activity, product.productId, product.extraId1, product.extraId2, product.extraId3)
    }

    /**
     * Uses the same offline 1004 result as purchase.
     */
    override suspend fun verifyPurchase(activity: Activity, option: ModelOption, product: ProductInfo):ErrorInfo{
        return if(!ResourceUtils.isNetworkAvailable()) ErrorInfo(false, 1004, "No network")
        else GoogleBillingManager.purchaseProduct(activity, product.productId, product.extraId)
    }


    companion object {
        const val TAG = "GooglePayImpl"
        private fun bannerOpen() =
            ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"

        private fun bannerClose() =
            "<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<"


        private fun logProductId(productDetail: P_2) =
            "subscriptionOfferDetails-detail: ${productDetail.d()}"
        private fun logOfferId(f: P_2.f_2) =
            "subscriptionOfferDetails-offerId: ${f.c()}"
        private fun logBasePlanId(f: P_2.f_2)=
            "subscriptionOfferDetails-basePlanId: ${f.a()}"
        private fun dividerStart() =
            "-----------------------------------------------------------"
        private fun logFormattedPrice(c: P_2.c_2)=
            "subscriptionOfferDetails-formattedPrice: ${c.c()}"
        private fun logBillingPeriod(c: P_2.c_2) =
            "subscriptionOfferDetails-billingPeriod: ${c.b()}"
        private fun logPriceAmountMicros(c: P_2.c_2) =
            "subscriptionOfferDetails-priceAmountMicros: ${c.d()}"
        private fun logBillingCycleCount(c: P_2.c_2)=
            "subscriptionOfferDetails-billingCycleCount: ${c.a()}"
        private fun logRecurrenceMode(c:P_2.c_2) =
            "subscriptionOfferDetails-recurrenceMode: ${c.f()}"
        private fun dividerEnd()=
            "-----------------------------------------------------------"



    }

}
