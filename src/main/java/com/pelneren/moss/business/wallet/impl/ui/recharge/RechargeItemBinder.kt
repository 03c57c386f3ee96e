/*
 * Supplies the recharge option rows. The binder inflates each item view, and each ViewHolder sets
 * itself as the layout's channel model, so a click in the layout calls back into it and forwards
 * the bound RechargeItem to the RechargeActions listener. RechargeItem computes its display
 * strings ahead of time and carries a selected flag as LiveData.
 */
package com.pelneren.moss.business.wallet.impl.ui.recharge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import app.ui.multitype.BaseMultiTypeAdapter
import app.ui.multitype.BaseViewHolder
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.common.util.findLifecycleOwner
import app.binding.RechargeChannelBinding
import formatter.formatCurrency
import app.model.Bindable
import app.payment.model.CreditBean
import app.payment.model.ProductItem
import java.text.NumberFormat

class RechargeItemBinder(private val listener: RechargeActions) :
    BaseMultiTypeAdapter<RechargeItemBinder.RechargeItem, RechargeItemBinder.ViewHolder>() {

    class ViewHolder(itemView: View, private val listener: RechargeActions) : BaseViewHolder<RechargeItem>(itemView) {
        private val binding = RechargeChannelBinding.bind(itemView)
        fun onRechargeClicked() {
            // A click that comes before the first bindData has set the order model does nothing.
            val model = binding.orderModel ?: return
            listener.onItemSelected(model)
        }

        /** The binding's name for [onRechargeClicked]. */
        fun onItemClick() = onRechargeClicked()

        init {
            binding.setLifecycleOwner(itemView.findLifecycleOwner())
            binding.channelModel = this
        }

        override fun bindData(item: RechargeItem) {
            super.bindData(item)
            binding.setOrderModel(item)
            // Applies the new item at once instead of on the next frame, so a recycled row never
            // briefly shows its previous item.
            binding.executePendingBindings()
        }
    }

    override fun createViewHolder(from: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(from.inflate(R.layout.wallet_recharge_item, parent, false), listener)
    }

    class RechargeItem(val bean: CreditBean, val productItem: ProductItem) : Bindable {
        val selected = MutableLiveData<Boolean>(false)
        val priceText = formatCurrency(productItem.displayPriceValue)
        /**
         * Formatted once in the default locale. A null creditValue shows as 0, and 12000 would
         * read 12,000 in a US locale.
         */
        val amountText: String? = NumberFormat.getNumberInstance().format(bean.creditValue ?: 0L)

        /**
         * There is no hashCode override, so the id belongs to the instance: a new item for the
         * same product gets a different id.
         */
        override val id: Long get() = hashCode().toLong()
    }
}
