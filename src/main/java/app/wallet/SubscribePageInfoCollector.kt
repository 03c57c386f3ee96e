/*
 * Builds subscription card Items by pairing each product with the first duration subscription
 * whose combo id equals its comboId, keeping product order.
 */
package app.wallet

import app.payment.model.ProductItem
import app.payment.model.SubscriptionDuration
import wallet.subscription.SubscriptionCardBinder.Item

class SubscribePageInfoCollector(
    private val products: List<ProductItem>,
    private val duration: SubscriptionDuration
) {

    fun collect(): List<Item> {
        return products
            .map { bean ->
                duration.subscriptionsValue?.find {
                    it.comboIdValue == bean.beanValue.comboId
                } to bean
            }
            .filter {
                // A null subscriptionsValue drops every product and yields an empty list.
                it.first != null
            }.map { pair ->
                Item(pair.first!!, pair.second)
            }
    }
}
