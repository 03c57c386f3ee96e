/*
 * Bottom-sheet dialog that serves as its own binding model and exposes two click actions. One
 * action tracks a click, blocks with loading and waits for AccountManager.requireLogin to answer.
 * On a true answer it toasts success and finishes the host activity; otherwise it toasts failure,
 * and in both cases it then closes itself. The other action tracks a different click type and only
 * dismisses the sheet.
 */
package app.setting.account

import account2.AccountManager
import android.view.View
import androidx.viewbinding.ViewBinding
import app.event.Event
import app.setting.databinding.SettingItemBinding
import app.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.business.setting.impl.SettingRes
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.dismissSafely
import com.pelneren.moss.common.util.finishHostActivity

class DeleteAccountConfirmDialog : BaseBottomSheetDialogFragment() {

    override fun getTheme() = SettingRes.StyleRes.deleteAccountDialogStyle
    /**
     * Read by isCancelableOutside and false by default, so outside taps do not cancel the sheet
     * unless a caller sets it.
     */
    var dismissible = false

    override fun getLayoutId() = SettingRes.LayoutRes.dialogDeleteAccountConfirm

    override fun createBinding(view: View): ViewBinding {
        return SettingItemBinding.bind(view).apply {
            // The binding's model is the dialog itself, which provides requestDelete and
            // confirmDelete as its actions.
            viewModel = this@DeleteAccountConfirmDialog
            lifecycleOwner = viewLifecycleOwner
            // The navigation bar colour is set on the dialog's window once, while the binding is
            // created.
            dialog?.window?.navigationBarColor = ResourceUtils.getColor(this@DeleteAccountConfirmDialog, SettingRes.ColorRes.dialogNavigationBarColor)
        }
    }
    override val isCancelableOutside get() = dismissible
    override fun getBinding(): SettingItemBinding? {
        return super.getBinding() as? SettingItemBinding
    }
    fun requestDelete() {
        // Both actions send the same event and tell the taps apart by clk_type: 1 here, 2 in
        // confirmDelete.
        Event("delete_account_confirm_click").putString("clk_type", "1").trackFragment(this)

        blockLoading(this)
        AccountManager.requireLogin { isLogin, _ ->
            if (isLogin) {
                ResourceUtils.showToast(SettingRes.StringRes.deleteAccountSuccess)
                this@DeleteAccountConfirmDialog.finishHostActivity()
            } else {
                ResourceUtils.showToast(SettingRes.StringRes.deleteAccountFailure)
            }
            // Runs after either branch, so the dialog closes whether the callback reports a login
            // or not.
            this@DeleteAccountConfirmDialog.close(this@DeleteAccountConfirmDialog)
        }
    }
    fun confirmDelete() {
        Event("delete_account_confirm_click").putString("clk_type", "2").trackFragment(this)
        dismissSafely()
    }
}
