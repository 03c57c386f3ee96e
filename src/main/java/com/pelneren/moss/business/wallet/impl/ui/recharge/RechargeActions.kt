package com.pelneren.moss.business.wallet.impl.ui.recharge

import androidx.fragment.app.Fragment

/**
 * What the recharge screens (RechargeFragment, RechargeDialogFragment) and their shared
 * [RechargeDelegate] do: pick a credit product, bind the product view model, and pay.
 */
interface RechargeActions {

    /** A product row was tapped; it becomes the only selected one. */
    fun onItemSelected(item: RechargeItemBinder.RechargeItem)

    /** Binds the screen (the receiver) to the view model that holds the products. */
    fun Fragment.bindViewModel(viewModel: RechargeDialogFragment.RechargeViewModel)

    /** Buys the selected product. */
    fun onPayClick()
}
