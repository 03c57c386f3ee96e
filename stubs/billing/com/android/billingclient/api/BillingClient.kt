// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing), which is not
// served here and needs the Play Store. There is no store behind it: setup reports the billing
// service as unavailable, no product is known and no purchase ever completes ("unpaid"). Only a
// test's own call (PlayStoreStandIn) may make setup succeed, list products or deliver a purchase.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }

        fun enablePendingPurchases(): Builder = this

        /**
         * Builds even without a listener or enablePendingPurchases, where the library's build
         * throws.
         */
        fun build(): BillingClient = BillingClient(listener).also { PlayStoreStandIn.clients.add(it) }
    }

    fun startConnection(listener: BillingClientStateListener) {
        // Calls back at once on the caller's thread, while the library answers later, after
        // binding to the Play service.
        listener.onBillingSetupFinished(BillingResult(PlayStoreStandIn.setupResponseCode, "stand-in billing"))
    }

    /** Without a store no flow starts; a test may let it start, and only its own call delivers a purchase. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val known = params.productDetailsParamsList.all { p ->
            PlayStoreStandIn.products.any { it.productId == p.productDetails.productId }
        }
        return if (PlayStoreStandIn.setupResponseCode == BillingResponseCode.OK && known) {
            BillingResult(BillingResponseCode.OK, "")
        } else {
            BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "no store")
        }
    }

    internal fun deliver(result: BillingResult, purchases: MutableList<Purchase>?) {
        listener?.onPurchasesUpdated(result, purchases)
    }

    internal fun query(params: QueryProductDetailsParams): ProductDetailsResult {
        if (PlayStoreStandIn.setupResponseCode != BillingResponseCode.OK) {
            return ProductDetailsResult(BillingResult(PlayStoreStandIn.setupResponseCode, "no store"), null)
        }
        val wanted = params.productList
        val found = PlayStoreStandIn.products.filter { d ->
            wanted.any { it.productId == d.productId && it.productType == d.productType }
        }
        return ProductDetailsResult(BillingResult(BillingResponseCode.OK, ""), found)
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder()
    }
}

/** Kotlin extension of the billing-ktx library: answers from the stand-in catalogue, empty unless a test filled it. */
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult = query(params)

/**
 * The only way anything but "unpaid" comes out of the stand-in: calls made by a test.
 */
object PlayStoreStandIn {
    internal val clients = mutableListOf<BillingClient>()

    /** Response to startConnection; the store is unavailable unless a test says otherwise. */
    @JvmStatic
    var setupResponseCode: Int = BillingClient.BillingResponseCode.BILLING_UNAVAILABLE

    /** Products the store knows; empty unless a test adds some. */
    @JvmStatic
    val products: MutableList<ProductDetails> = mutableListOf()

    /** Hands a purchase update (success, cancel or error) to every client's listener, as the store would. */
    @JvmStatic
    fun deliverPurchasesForTest(result: BillingResult, purchases: List<Purchase>?) {
        clients.toList().forEach { it.deliver(result, purchases?.toMutableList()) }
    }

    @JvmStatic
    fun reset() {
        clients.clear()
        products.clear()
        setupResponseCode = BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
    }
}
