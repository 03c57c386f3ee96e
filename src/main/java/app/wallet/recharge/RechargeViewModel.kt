package app.wallet.recharge

import androidx.lifecycle.ViewModel

/**
 * View model of the recharge history page: its tabs, and the back click its header binds.
 */
class RechargeViewModel : ViewModel() {

    /** Tabs of the history page, in the order of the transaction_type the server takes (0 to 3). */
    enum class Tab {
        /**
         * Ordinal 0, the first transaction_type. Reordering or inserting tabs changes which
         * history each tab asks for.
         */
        All,
        Consumed,
        Purchased,
        Obtained
    }

    /**
     * Stays null until the page binds it, and a click before that does nothing.
     */
    var onBack: (() -> Unit)? = null

    fun onBackClick() {
        onBack?.invoke()
    }
}
