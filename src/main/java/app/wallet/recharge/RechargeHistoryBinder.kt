/*
 * Shows rows of transaction history. Each TransactionBean is wrapped in an Item, which works out
 * the display title, time and signed amount once, when the Item is created. The ViewHolder then
 * hands that Item to the data-bound layout. All Items format their time through one date format
 * shared in the companion.
 */
package app.wallet.recharge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.WalletDetailItemBinding
import app.payment.model.TransactionBean
import app.ui.multitype.BaseMultiTypeAdapter
import app.ui.multitype.BaseViewHolder
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import java.text.SimpleDateFormat
import app.model.Bindable

class RechargeHistoryBinder : BaseMultiTypeAdapter<RechargeHistoryBinder.Item, RechargeHistoryBinder.ViewHolder>() {
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.wallet_history_item, parent, false))
    }

    class Item(val transaction: TransactionBean) : Bindable {
        val title = transaction.title

        // Formatted once; null when formatting fails
        val time: String? = ResourceUtils.runOrNull {
            displayFormat.format(transaction.time)
        }

        /**
         * Drops any fraction and puts a plus sign before positive amounts: 50 gives "+50", -20
         * gives "-20" and 0 gives "0". A null amount stays null.
         */
        val amount = transaction.amount?.toLong()?.let {
            if (it > 0) "+$it" else it.toString()
        }

        override val id: Long get() = hashCode().toLong()

        companion object {
            private val shortFormat: Lazy<SimpleDateFormat> = lazy { createShortFormat() }

            private val longFormat: Lazy<SimpleDateFormat> = lazy { createLongFormat() }

            // Reading longFormat here creates it as soon as the companion is first used, while
            // shortFormat is built only if getShortFormat is called.
            private val displayFormat = getLongFormat()

            fun createShortFormat() = SimpleDateFormat("yyyy-MM-dd HH:mm")

            fun createLongFormat() = SimpleDateFormat("MMM.dd yyyy HH:mm")

            fun getShortFormat() = shortFormat.value

            fun getLongFormat() = longFormat.value
        }
    }

    class ViewHolder(view: View) : BaseViewHolder<Item>(view) {

        val binding = WalletDetailItemBinding.bind(view)

        override fun bindData(item: Item) {
            super.bindData(item)

            // executePendingBindings applies the new item at once, so a recycled row does not keep
            // showing the values of the item it held before.
            binding.setItem(item)
            binding.executePendingBindings()
        }

    }
}
