/*
 * Runs Google Play Billing purchases for in-app products and subscriptions, and turns each outcome
 * into an ErrorInfo. initBillingClient must run first: it connects a BillingClient and publishes
 * it through billingClientDeferred, which subscribe, purchaseProduct and
 * queryProductDetailByProductIds all await. A purchase looks up product details, launches the
 * billing flow, then suspends on the shared pendingPurchase deferred. onPurchasesUpdated completes
 * that deferred, or the delayed timeout runnable fails it. pendingPurchase and pendingProductId
 * hold one purchase at a time, so the duplicate check only refuses a new purchase while the stored
 * deferred is still active.
 */
package app.wallet.billing

import account2.AccountManager

import android.app.Activity
import android.content.Context

import app.sequence.ClaymoreServiceLoader

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

import com.pelneren.moss.common.util.isNotNullOrBlank

import app.executor2.AppDispatchers.fastMain

import app.util.mainHandler

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withContext

import app.log.LogFlags
import app.log.Logger

import app.subscribe.ErrorInfo

import privacy.PrivacyManager

import java.util.concurrent.TimeUnit

object GoogleBillingManager {

    private const val LOG_TAG: String = "GooglePayImpl"

    private const val UPGRADE_SUBS_KEY = "UPGRADE_SUBS"

    /**
     * Deferred the current purchase call suspends on. It is kept after completion, so its isActive
     * state is what blocks a second purchase.
     */
    private var pendingPurchase: CompletableDeferred<Purchase>? = null

    /**
     * Product id that the next OK purchase update must match, or UPGRADE_SUBS_KEY to accept any
     * product. onPurchasesUpdated reads it and clears it.
     */
    private var pendingProductId: String? = null

    /**
     * Stays null until initBillingClient runs. It completes with the connected client, or with
     * null when setup fails or reconnects run out.
     */
    private var billingClientDeferred: CompletableDeferred<BillingClient?>? = null


    /**
     * Registered on the client, so every purchase result from the billing flow reaches
     * onPurchasesUpdated.
     */
    private val Purchases_Updated_Listener: PurchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        onPurchasesUpdated(billingResult, purchases)
    }

    /**
     * Posted by setPendingPurchase when a purchase starts. If no update cancels it first, it fails
     * the waiting purchase with code 1006.
     */
    private val purchaseTimeoutRunnable = Runnable {
        Logger.logDebug(LOG_TAG) { "duplicate_purchase_timeout" }
        pendingPurchase?.completeExceptionally(
            PaymentException(1006, "duplicate_purchase_timeout")
        )
        setPendingPurchase(null)
    }

    suspend fun subscribe(
        activity: Activity,
        productId: String,
        offerId: String?,
        oldPurchaseToken: String?,
        obfuscatedProfileId: String?
    ): ErrorInfo {
        val result = CompletableDeferred<Purchase>()
        // A deferred that has already completed is not active, so a purchase that finished, failed
        // or timed out does not block this one.
        if (pendingPurchase?.isActive == true) {
            return ErrorInfo(false, 1005, "Duplicate purchase attempted in quick succession")
        }

        try {
            val billingClient = billingClientDeferred?.await() ?: throw PaymentException(1002, "purchaseProduct client null")
            val productDetails = queryProductDetailByProductIds(listOf(productId), productType = BillingClient.ProductType.SUBS)?.productDetailsList?.firstOrNull()
                ?: throw PaymentException(1003, "purchaseProduct $productId 's productDetails = null")
            val pricingPhases = productDetails.subscriptionOfferDetails
            // Picks the offer whose id matches offerId, else the last offer listed, else "". For
            // example, with offers a and b and offerId c, b's token is used.
            val offerToken = pricingPhases?.firstOrNull { pricing -> pricing.offerId == offerId }?.offerToken ?: pricingPhases?.lastOrNull()?.offerToken ?: ""
            for (pricing in pricingPhases.orEmpty()) {
                Logger.logDebug(LOG_TAG) { "subscribe: offerId:${pricing.offerId} offerToken:${pricing.offerToken}" }
            }
            Logger.logDebug(LOG_TAG) { "subscribe: productID:$productId--offerId:$offerId---offerToken:$offerToken" }
            val productParamsBuilder = BillingFlowParams.ProductDetailsParams
                .newBuilder()
                .setProductDetails(productDetails)

            // A blank token is left unset, so the flow runs with the product details alone.
            if (offerToken.isNotNullOrBlank()) productParamsBuilder.setOfferToken(offerToken)
            val subsParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParamsBuilder.build()))
            // A previous token turns this into a replacement of that subscription, using
            // replacement mode 6.
            if (oldPurchaseToken.isNotNullOrBlank()) {
                subsParams.setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldPurchaseToken(oldPurchaseToken!!).setSubscriptionReplacementMode(6).build()
                )
            }
            val user = AccountManager.userTransform.value
            // Kotlin's toString on a null user id or profile id yields the text "null", which is
            // what gets sent.
            val billingFlowParams = subsParams
                .setObfuscatedAccountId(user?.realUserIdValue.toString())
                .setObfuscatedProfileId(obfuscatedProfileId.toString())
                .build()
            // For replacements the update may report a different product id, so the upgrade key
            // makes onPurchasesUpdated accept any id.
            pendingProductId = if (oldPurchaseToken.isNotNullOrBlank()) UPGRADE_SUBS_KEY else productId
            // The flow is launched inside the fastMain context. A non-OK launch code becomes the
            // error code itself.
            val billingResult = withContext(fastMain) { billingClient.launchBillingFlow(activity, billingFlowParams) }
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                throw PaymentException(billingResult.responseCode, "launch BillingFlow error:${billingResult}")
            }
            Logger.logDebug(LOG_TAG) { "subscribe launchBillingFlow success: productID:$productId" }
            // save pending purchase
            setPendingPurchase(result)
            // Resumes when onPurchasesUpdated or the timeout completes the deferred. Exceptional
            // completion rethrows its PaymentException here, and the catch block turns it into
            // ErrorInfo.
            pendingPurchase?.await()
            return ErrorInfo(true)
        } catch (e: Exception) {
            Logger.logError(LOG_TAG, LogFlags(true)) { "subscribe: ${e.message}" }
            // A PaymentException keeps its own code and message. Any other exception is reported
            // as code 999.
            return if (e is PaymentException) {
                ErrorInfo(false, e.code, e.errorMessage)
            } else {
                ErrorInfo(false, 999, e.message ?: "")
            }
        }
    }

    fun initBillingClient(context: Context) {
        val deferred = CompletableDeferred<BillingClient?>()
        val client = BillingClient
            .newBuilder(context)
            .setListener(Purchases_Updated_Listener)
            .enablePendingPurchases()
            .build()

        // Captured by the listener below, which allows at most three reconnect attempts after
        // disconnects.
        var retryCount = 3
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        // CompletableDeferred takes only its first completion, so later setup
                        // callbacks cannot replace the published client.
                        deferred.complete(client)
                        Logger.logDebug(LOG_TAG) { "BillingClient ready" }
                    }

                    else -> {
                        Logger.logDebug(LOG_TAG) { "BillingClient error:$billingResult " }
                        deferred.complete(null)
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                if (retryCount > 0) {
                    try{
                        // Reuses this same listener, so a successful reconnect completes through
                        // onBillingSetupFinished.
                        client.startConnection(this)
                    }catch (e: Exception){
                        deferred.complete(null)
                    }
                    retryCount--
                } else {
                    deferred.complete(null)
                }
            }
        })
        // Assigned right after starting the connection, so callers awaiting it suspend until setup
        // reports. A second call replaces the deferred.
        billingClientDeferred = deferred
    }

    suspend fun purchaseProduct(activity: Activity, productId: String, obfuscatedProfileId: String?): ErrorInfo {
        Logger.logDebug(LOG_TAG) { "purchaseProduct: productID:$productId" }
        val result = CompletableDeferred<Purchase>()
        if (pendingPurchase?.isActive == true) {
            return ErrorInfo(false, 1005, "Duplicate purchase attempted in quick succession")
        }

        try {
            val billingClient = billingClientDeferred?.await()
                ?: throw PaymentException(1002, "purchaseProduct client null")
            // Same sequence as subscribe, but with the INAPP product type, no offer token and no
            // replacement handling.
            val productDetails = queryProductDetailByProductIds(listOf(productId), productType = BillingClient.ProductType.INAPP)?.productDetailsList?.firstOrNull()
                ?: throw PaymentException(1003, "purchaseProduct $productId 's productDetails = null")
            val productParams = BillingFlowParams
                .ProductDetailsParams
                .newBuilder()
                .setProductDetails(productDetails)
                .build()
            val subsParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams))
            val user = AccountManager.userTransform.value
            val billingFlowParams = subsParams
                .setObfuscatedAccountId(user?.realUserIdValue.toString())
                .setObfuscatedProfileId(obfuscatedProfileId.toString())
                .build()
            pendingProductId = productId
            val billingResult = withContext(fastMain) { billingClient.launchBillingFlow(activity, billingFlowParams) }
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                throw PaymentException(billingResult.responseCode, "launch BillingFlow error:${billingResult}")
            }
            Logger.logDebug(LOG_TAG) { "purchaseProduct launchBillingFlow success: productID:$productId" }

            setPendingPurchase(result)
            pendingPurchase?.await()
            return ErrorInfo(true)
        } catch (e: Exception) {
            Logger.logError(LOG_TAG) { "subscribe: ${e.message}" }
            return if (e is PaymentException) {
                ErrorInfo(false, e.code, e.errorMessage)
            } else {
                ErrorInfo(false, 999, e.message ?: "")
            }
        }
    }

    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Logger.logDebug(LOG_TAG) { "onPurchasesUpdated billingResult:$billingResult purchases:${purchases?.joinToString { "  $it" }}" }
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // Only the first purchase is used. A null or empty list returns without completing
                // the deferred, so the caller waits until the timeout.
                val purchase = purchases?.firstOrNull() ?: return
                val productId = purchase.products.firstOrNull()
                // Reads the expected id and clears it in one step, so a repeated update cannot
                // match again.
                val pendingProductId = pendingProductId.also { pendingProductId = null }
                // With pending p1 and a purchase of p2, the caller fails with 1001. With
                // UPGRADE_SUBS any product passes, but a null pending id always fails.
                if (pendingProductId == null || (pendingProductId != productId && pendingProductId!= UPGRADE_SUBS_KEY)) {
                    pendingPurchase?.completeExceptionally(
                        PaymentException(1001, "productId not match, pendingId:$pendingProductId productId:$productId")
                    )
                    setPendingPurchase(null)
                    return
                }
                // do success
                pendingPurchase?.complete(purchase)
                setPendingPurchase(null)
                Logger.logDebug(LOG_TAG) { "PurchasesUpdatedListener success" }
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                // Cancellation and other errors clear the expected id directly, because only the
                // OK branch consumes it above.
                pendingPurchase?.completeExceptionally(PaymentException(1000, "User canceled payment"))
                pendingProductId = null
                setPendingPurchase(null)
            }

            else -> {
                pendingPurchase?.completeExceptionally(PaymentException(billingResult.responseCode, "other errorCode: $billingResult"))
                pendingProductId = null
                setPendingPurchase(null)
            }
        }
    }

    /**
     * Storing a deferred also starts its timeout, read in seconds from the app setting. Passing
     * null only cancels the timer and leaves the completed deferred in place.
     */
    private fun setPendingPurchase(newPendingPurchase: CompletableDeferred<Purchase>?) {
        if (newPendingPurchase != null) {
            this.pendingPurchase = newPendingPurchase
            val timeOutSeconds = ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java).appSetting.purchaseTimeoutValue
            mainHandler.postDelayed(purchaseTimeoutRunnable, TimeUnit.SECONDS.toMillis(timeOutSeconds.toLong()))
        } else {
            mainHandler.removeCallbacks(purchaseTimeoutRunnable)
        }
    }

    suspend fun queryProductDetailByProductIds(productIds: List<String>, productType: String): ProductDetailsResult? {
        // An empty id list or a missing client gives null, which the purchase methods report as
        // error 1003.
        if (productIds.isEmpty()) return null
        val client = billingClientDeferred?.await() ?: run {
            Logger.logDebug(LOG_TAG) { "queryProductDetailByProductIds client null" }
            return null
        }
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productIds.map { QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(productType).build() })
            .build()
        return client.queryProductDetails(queryProductDetailsParams)
    }
}
