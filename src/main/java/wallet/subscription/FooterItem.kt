package wallet.subscription

import app.model.Bindable

/**
 * Last row of a subscribe page's privilege list: the link that opens the full plan comparison.
 */
class FooterItem : Bindable {
    /**
     * The class's hash gives every FooterItem the same id, steady within one process run.
     */
    override val id: Long
        get() = FooterItem::class.hashCode().toLong()
}
