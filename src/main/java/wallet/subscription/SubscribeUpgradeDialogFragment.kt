/*
 * Shows a bottom sheet asking the user to confirm a switch from their current plan to a target
 * plan, built from a PlanSwitchInfo passed in its arguments. The companion's show creates the
 * fragment, stores the callback on the instance and shows it. The layout binding then reads the
 * lazy text properties from the fragment itself, set as its view model. Amounts arrive in
 * hundredths and are divided by 100 for display, and onConfirm runs the callback before closing
 * the sheet.
 */
package wallet.subscription

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.pelneren.moss.business.wallet.impl.WalletResources
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.dismissSafely
import app.binding.DetailSheetBinding
import formatter.FormatUtils
import app.ui.dialog.BaseBottomSheetDialogFragment
import java.util.Locale

class SubscribeUpgradeDialogFragment : BaseBottomSheetDialogFragment() {
    companion object {
        const val ARG_PARAMS = "SUB_DIALOG_PARAMS"

        fun show(fragmentManager: FragmentManager, params: PlanSwitchInfo, onClick: () -> Unit) {
            SubscribeUpgradeDialogFragment().apply {
                // onClick is held only on this instance, not in the arguments bundle, so a
                // fragment recreated by the system keeps the no-op default and closes (see
                // onViewStateRestored).
                this.onClick = onClick
                arguments = bundleOf(ARG_PARAMS to params)
            }.show(fragmentManager, "SubscribeUpgradeDialogFragment")
        }
    }

    /**
     * Null when there are no arguments or no parcel under ARG_PARAMS; the amount texts below then
     * fall back to zero.
     */
    val params by lazy {
        arguments?.getParcelable<PlanSwitchInfo>(ARG_PARAMS)
    }

    /**
     * Formatted from the clock on first read, so it shows the date the sheet first bound, not a
     * later one.
     */
    val dateText by lazy {
        ResourceUtils.getString(
            WalletResources.string.subscribe_upgrade_date,
            FormatUtils.dateFormat().format(System.currentTimeMillis())
        )
    }

    val planName by lazy {
        "${ResourceUtils.getString(WalletResources.string.subscribe_upgrade_current_plan)} ${params?.fromPlanTitle}"
    }

    /**
     * Amounts are in hundredths: a creditAmount of 1500 becomes 15.0, is passed as "15.0" to
     * formatAmount and gets a plus sign in front.
     */
    val increaseText by lazy {
        val creditAmount = params?.toPlan?.creditAmount?.toFloat() ?: 0F
        "+" + FormatUtils.formatAmount((creditAmount / 100).toString())
    }

    val subtitle by lazy {
        val planName = params?.toPlan?.name
        "${ResourceUtils.getString(WalletResources.string.subscribe_upgrade_target_plan)} $planName"
    }

    val decreaseText by lazy {
        val payAmount = params?.toPlan?.payAmount?.toFloat() ?: 0F
        "-" + FormatUtils.formatAmount((payAmount / 100).toString())
    }

    /**
     * Splits the price into currency, whole part and fraction: a realPayAmount of 1999 with no
     * currencyText gives "19.99" and then ["￥", "19", ".99"]. Locale.ROOT keeps the separator a
     * dot in every device locale, so the substring split holds.
     */
    val priceList by lazy {
        val need =
            String.format(Locale.ROOT, "%.2f", (params?.toPlan?.realPayAmount?.toFloat() ?: 0F) / 100)
        val currency = params?.toPlan?.currencyText ?: "￥"
        listOf(currency, need.substringBefore("."), "." + need.substringAfter("."))
    }

    var onClick: () ->Unit = {}

    override fun getTheme(): Int = WalletResources.style.subscribe_upgrade_dialog_theme

    override fun shouldExpandOnShow(): Boolean = true

    var submitting: Boolean = false

    /**
     * The sheet can be dragged away only while submitting is true.
     */
    override val isHideable: Boolean get() = submitting

    override val isCancelableOutside: Boolean get() = true

    override fun getLayoutId(): Int = WalletResources.layout.dialog_subscribe_upgrade

    /**
     * Binds the fragment as the view model, with the view lifecycle as owner so bound LiveData
     * stops with the view, and tints the navigation bar.
     */
    override fun createBinding(view: View): ViewBinding {
        return DetailSheetBinding.bind(view).apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@SubscribeUpgradeDialogFragment)
            dialog?.window?.setNavigationBarColor(
                ResourceUtils.getFragmentColor(
                    this@SubscribeUpgradeDialogFragment,
                    WalletResources.color.subscribe_upgrade_navigation_bar
                )
            )
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Recreated by the system without its onClick: closes rather than confirm nothing.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    /**
     * Runs the caller's callback first and then closes.
     */
    fun onConfirm(){
        onClick.invoke()
        dismissSafely()
    }

    fun dismissDialog(){
        dismissSafely()
    }
}
