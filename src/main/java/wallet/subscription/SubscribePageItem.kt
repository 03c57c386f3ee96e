package wallet.subscription

import app.payment.model.SubscriptionDuration
import app.model.Bindable

data class SubscribePageItem(val bean: SubscriptionDuration): Bindable {

    /**
     * A missing duration name is shown as an empty title.
     */
    val title = bean.durationNameValue ?: ""

    /**
     * Privileges come from the first subscription only; none gives an empty list.
     */
    val items = bean.subscriptionsValue.firstOrNull()?.privilegeDetails ?: emptyList()

    var comboList: List<SubscriptionCardBinder.Item> = emptyList()

    /**
     * Derived from the data-class hashCode, which covers only bean, so two items with equal beans
     * share an id.
     */
    override val id: Long
        get() = hashCode().toLong()

    /** The tab's level as the subscribe page reads it: its id is the duration type. */
    val creditLevel: CreditLevel get() = CreditLevel(bean.durationType)

    /** A tab's level: [levelId] is what the page's tabId argument names. */
    class CreditLevel(val levelId: Int)

}
