/*
 * Builds SubItems by pairing each product with the first promotion whose subscription combo id
 * equals its comboId, keeping product order.
 */
package app.wallet

import app.payment.model.ProductItem
import app.payment.model.PromotionResponse
import com.pelneren.moss.business.wallet.impl.ui.offer.SpecialOfferFragment.SpecialOfferViewModel.SubItem

class PromotionArgsCollector(
    private val products: List<ProductItem>,
    private val promotionResp: PromotionResponse?
) {

    fun collect(): List<SubItem> {
        return products.map { p ->
            val promo = promotionResp?.promotions?.firstOrNull { it.subscription?.comboIdValue == p.beanValue.comboId }
            promo to p
        }.filter {
            // A null promotionResp or promotions list drops every product and yields an empty
            // list.
            it.first != null
        }.map {
            SubItem(it.first!!, it.second)
        }
    }
}
