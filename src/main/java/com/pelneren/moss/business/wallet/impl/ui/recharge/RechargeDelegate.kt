/*
 * Holds the product-selection and payment logic shared by the recharge screen and dialog. A
 * fragment calls bindViewModel to attach itself and its RechargeViewModel, and the other methods
 * return early until what they need is bound. onItemSelected and reset clear every product's mark
 * before changing the selection. onPayClick starts a purchase for the marked product, and
 * handlePayResult shows the outcome and tracks it. reportPurchase sends the purchase analytics
 * events.
 */
package com.pelneren.moss.business.wallet.impl.ui.recharge

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.event.Event
import app.paging.LoadingState
import app.payment.model.ProductItem
import app.payment.model.payAmountInCurrencyUnits
import app.subscribe.ToggleFlag
import app.ui.context.DialogController
import app.util.AppStateChecker
import app.util.hoursBetween
import app.wallet.PayStatus
import app.wallet.StatusInfo
import app.wallet.WalletRepository
import org.greenrobot.eventbus.EventBus
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.dismissSafely
import com.pelneren.moss.common.util.isNotActive

/** [RechargeActions] 代理 [RechargeDialogFragment] 和 [RechargeFragment] 的功能 */
class RechargeDelegate : RechargeActions {

    /**
     * Set by bindViewModel. reportPurchase and onPayClick return early while it is null.
     */
    var fragment: Fragment? = null

    /**
     * Set by bindViewModel. onItemSelected, reset and onPayClick return early while it is null.
     */
    var viewModel: RechargeDialogFragment.RechargeViewModel? = null

    /**
     * Clears every RechargeItem's mark first, so only the tapped item stays selected, then enables
     * pay and records the item as selectedProduct.
     */
    override fun onItemSelected(item: RechargeItemBinder.RechargeItem) {
        val vm = viewModel ?: return
        vm.products.value?.forEach {
            (it as? RechargeItemBinder.RechargeItem)?.selected?.value = false
        }
        item.selected.value = true
        vm.submitEnabled.value = true
        vm.selectedProduct.value = item
    }

    /**
     * Overwrites any earlier binding, so later calls use the last bound fragment and view model.
     */
    override fun Fragment.bindViewModel(viewModel: RechargeDialogFragment.RechargeViewModel) {
        fragment = this
        this@RechargeDelegate.viewModel = viewModel
    }

    /** Drops the product selection: no product is selected and the pay button is off. */
    fun reset() {
        val vm = viewModel ?: return
        vm.products.value?.forEach {
            (it as? RechargeItemBinder.RechargeItem)?.selected?.value = false
        }
        vm.selectedProduct.value = null
        vm.submitEnabled.value = false
    }

    fun reportPurchase(statusInfo: StatusInfo, productItem: ProductItem) {
        val fmt = fragment ?: return
        // New users are reported once, only within 24 hours after install
        if (!WalletRepository.newUserPaymentReported &&
            hoursBetween(AppStateChecker.getInstallTime(), System.currentTimeMillis()) < 24
        ) {
            // With the flag unset and hoursBetween under 24 (for example, 23 hours after install),
            // this event is sent; at 25 hours it is skipped. The app_buycredits and app_purchase
            // events below are sent either way, with an empty order_id when message is null.
            Event(
                "new_user_payment",
                mutableMapOf<String, Any>(
                    "order_id" to (statusInfo.message ?: ""),
                    "payment_time" to System.currentTimeMillis().toString(),
                    "payment_type" to "credit",
                    "price" to productItem.payAmountInCurrencyUnits().toString(),
                    "price_unit" to productItem.currencyCode
                )
            ).trackFragment(fmt)
            // Set only after tracking, so later purchases skip new_user_payment.
            WalletRepository.newUserPaymentReported = true
        }
        Event(
            "app_buycredits",
            mutableMapOf<String, Any>(
                "order_id" to (statusInfo.message ?: ""),
                "payment_time" to System.currentTimeMillis().toString(),
                "price" to productItem.payAmountInCurrencyUnits().toString(),
                "price_unit" to productItem.currencyCode
            )
        ).trackFragment(fmt)
        Event(
            "app_purchase",
            mutableMapOf<String, Any>(
                "order_id" to (statusInfo.message ?: ""),
                "payment_time" to System.currentTimeMillis().toString(),
                "payment_type" to "credit",
                "price" to productItem.payAmountInCurrencyUnits().toString(),
                "price_unit" to productItem.currencyCode
            )
        ).trackFragment(fmt)
    }

    override fun onPayClick() {
        val fmt = fragment ?: return
        val vm = viewModel ?: return

        // Reads the marked flag from the list itself rather than from selectedProduct. With no
        // marked item, nothing is tracked or bought.
        val productItem = vm.products.value?.find {
            (it as? RechargeItemBinder.RechargeItem)?.selected?.value == true
        } ?: return

        // The event name tells RechargeFragment apart from any other bound fragment. A null credit
        // or amount is sent as 0.
        Event(if (fmt is RechargeFragment) "credit_purchase_pay_click" else "credit_purchase_popup_pay_click")
            .putLong("credit_amount", productItem.bean.credit ?: 0)
            .putLong("credit_cost", productItem.bean.amount ?: 0)
            .trackFragment(fmt)

        (fmt as? DialogController)?.showLoadingDialog(fmt, LoadingState("", true))

        // Without an attached activity, no purchase starts.
        fmt.activity?.let { aty ->
            vm.purchase(aty, productItem) { result ->
                handlePayResult(fmt, productItem, result)
            }
        }
    }

    /**
     * Runs when the purchase reports back. onDestroyView on a DialogController comes first, and a
     * fragment that is no longer active then gets no toast, no dismiss and no result event.
     */
    private fun handlePayResult(
        fragment: Fragment, item: RechargeItemBinder.RechargeItem, result: StatusInfo
    ) {
        (fragment as? DialogController)?.onDestroyView(fragment)
        if (fragment.isNotActive()) {
            return
        }

        when (result.status) {
            // Timeout is handled like Success, posting ToggleFlag(true) and dismissing a dialog
            // host, but only Success shows a toast.
            PayStatus.Success, PayStatus.Timeout -> {
                if (result.status == PayStatus.Success) {
                    ResourceUtils.showToast(R.string.pay_success)
                }
                EventBus.getDefault().post(ToggleFlag(true))
                (fragment as? DialogFragment)?.dismissSafely()
            }

            // A cancel changes nothing on screen but is still tracked below.
            PayStatus.Cancel -> {

            }

            PayStatus.Failed -> {
                ResourceUtils.showToast(R.string.pay_failure)
            }
        }
        // result_type carries the status value. For example, a Failed result shows the failure
        // toast and is then tracked here.
        Event("credit_purchase_pay_result")
            .putLong("credit_amount", item.bean.credit ?: 0)
            .putLong("credit_cost", item.bean.amount ?: 0)
            .putString("result_type", result.status.value)
            .trackFragment(fragment)
    }
}
