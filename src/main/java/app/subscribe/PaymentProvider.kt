package app.subscribe

import android.app.Activity

import app.payment.model.ProductBean
import app.payment.model.ProductItem

interface PaymentProvider {

    /**
     * Each method is a suspend function; its result is what the payment channel reports.
     */
    suspend fun fillProductDetails(productItems: List<ProductBean>): List<ProductItem>

    suspend fun fillSubscribeProductDetails(subscribeItems: List<ProductBean>): List<ProductItem>

    suspend fun purchase(
            activity: Activity,
            option: PayChannel,
            product: ProductDetails
    ): ErrorInfo

    /**
     * Unlike purchase, this takes a ProductInfo rather than a ProductDetails.
     */
    suspend fun verifyPurchase(
            activity: Activity,
            option: PayChannel,
            product: ProductInfo
    ): ErrorInfo
}
