/*
 * Account-and-security page whose data binding reads user fields and actions from this fragment.
 * AccountViewModel derives name, email, phone and an avatar value from
 * AccountManager.userTransform. The delete flow runs a repository check on the IO dispatcher, then
 * on the main dispatcher it either hands a built scheme URI to the first SchemeHandler or shows a
 * confirm popup. Confirming that popup either opens the store's subscription page or initializes
 * PrivacyManager and finishes the host activity.
 */
package app.setting.account

import account.UserBean
import account2.AccountManager
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.viewbinding.ViewBinding
import network.response.StatusCode
import app.event.Event
import app.executor2.AppDispatchers
import app.paging.BaseFragment
import app.paging.BaseViewModel
import app.sequence.ClaymoreServiceLoader
import app.setting.databinding.AbstractSettingCardBinding
import app.ui.context.PageState
import app.ui.dialog.CommonConfirmDialogFragment
import page.PageInfo
import com.pelneren.moss.business.setting.impl.SettingRes
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.finishHostActivity
import com.pelneren.moss.common.util.isNotNullOrBlank
import fragment.ParamsHolder
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.response.BaseResp
import network.response.isSuccessResp
import privacy.PrivacyManager
import router.api.SchemeHandler
import setting.repository.SettingRepository

class SettingAccountFragment : BaseFragment(), PageState<PageInfo> by ParamsHolder() {

    override val viewModel: AccountViewModel by viewModels()
    override val layoutRes get() = SettingRes.LayoutRes.fragmentSettingAccount
    override val pageName: String
        get() = "account_and_security_page"
    // The names the page's data binding reads the view model and the delete action under.
    val accountViewModel get() = viewModel
    /**
     * Runs the same flow as onDeleteClick, including its tracking event.
     */
    fun onIconClick() = onDeleteClick()

    class AccountViewModel : BaseViewModel() {
        // All four fields map the same user stream, so one user change updates each of them, and a
        // null user maps every field to null.
        val name: LiveData<String?> = AccountManager.userTransform.map { it.mapName() }
        val email: LiveData<String?> = AccountManager.userTransform.map { it.mapEmail() }
        val phone: LiveData<String?> = AccountManager.userTransform.map { it.mapPhone() }
        val account: LiveData<String?> = AccountManager.userTransform.map { it.mapAccount() }

        private fun UserBean?.mapName(): String? {
            return this?.userName
        }
        private fun UserBean?.mapEmail(): String? {
            return this?.emailValue
        }
        private fun UserBean?.mapAccount(): String? {
            // Falls back to avatarInfo.largeUrl when avatarValue is null or blank; for example, an
            // empty avatarValue with largeUrl set yields largeUrl.
            return (this?.avatarValue?.takeIf { it.isNotNullOrBlank() }) ?: this?.avatarInfo?.largeUrl
        }
        private fun UserBean?.mapPhone(): String? {
            return this?.phoneValue
        }
        private fun UserBean?.mapUserId(): String? {
            return this?.realUserIdValue
        }
    }

    override fun bindView(view: View): ViewBinding {
        return AbstractSettingCardBinding.bind(view).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@SettingAccountFragment
            this@SettingAccountFragment.bindPageState()
        }
    }

    fun openLogoffPage() {
        context?.let {
            // This return leaves openLogoffPage itself, so with no phone the toast is skipped too;
            // with a null context nothing is copied, but the toast still shows.
            val phone = viewModel.phone.value ?: return
            ResourceUtils.copyToClipboard(it, phone)
        }
        ResourceUtils.showToast(SettingRes.StringRes.accountInfoToast)
    }

    private fun getLogoffUrl(): String {
        // Builds a scheme URI whose query names a bundle, an entry page and display flags;
        // onDeleteClick passes it to a SchemeHandler.
        return Uri.Builder()
            .scheme("hailuovideo")
            .authority("bizH5")
            .appendQueryParameter("bundleName", "videoApp_android")
            .appendQueryParameter("entryPath", "logoff.html")
            .appendQueryParameter("pageImmersive", "1")
            .appendQueryParameter("activityAnim", "slide_right")
            .build()
            .toString()
    }

    fun openPrivacyPolicy() {
        context?.let {
            // Follows the same rule as openLogoffPage: a missing email skips both the copy and the
            // toast.
            val email = viewModel.email.value ?: return
            ResourceUtils.copyToClipboard(it, email)
        }
        ResourceUtils.showToast(SettingRes.StringRes.accountInfoToast)
    }

    fun onDeleteClick() {
        Event("delete_account_click").trackFragment(this)
        // The check runs off the main thread, and its result is handled on the main dispatcher
        // because the handling uses requireContext and shows a dialog.
        lifecycleScope.launch(AppDispatchers.io) {
            val deleteResponse = SettingRepository.checkAccountCancel()
            withContext(AppDispatchers.fastMain) {
                // A success response goes straight to the scheme URI; any other response goes
                // through the popup first.
                if (deleteResponse.isSuccessResp()) {
                    // Uses the first SchemeHandler implementation the loader returns.
                    val handler = ClaymoreServiceLoader.loadFirst(SchemeHandler::class.java)
                    handler.handleScheme(requireContext(), getLogoffUrl())
                } else {
                    showCancelPopup(deleteResponse)
                }
            }
        }
    }

    private fun showCancelPopup(data: BaseResp<Any>?) {
        Event("cancel_before_delete_popup_view").trackFragment(this)
        // The whole response is kept in the click callback so the confirm handling can branch on
        // its status code.
        CommonConfirmDialogFragment.show(
            childFragmentManager,
            title = ResourceUtils.getString(SettingRes.StringRes.cancelBeforeDeleteTitle),
            desc = ResourceUtils.getString(SettingRes.StringRes.cancelBeforeDeleteMessage),
            actionButtons = CommonConfirmDialogFragment.createConfirmButtons(
                ResourceUtils.getString(SettingRes.StringRes.cancelBeforeDeleteConfirm)
            ),
            onClick = { onPopupConfirm(data, it) }
        )
    }

    private fun onPopupConfirm(data: BaseResp<Any>?, it: String) {
        // Posts the handling to the main thread instead of running it inside the popup's callback.
        ResourceUtils.runOnMain {
            onDeleteCancelResult(data)
        }
    }

    private fun onDeleteCancelResult(data: BaseResp<Any>?) {
        Event("cancel_before_delete_popup_click").trackFragment(this)
        // Active subscriptions must be cancelled in the store before the account can be deleted
        if (data?.info?.codeOrNull == StatusCode.CHARGE_CAN_NOT_DELETE_UTIL_CANCEL.code) {
            val toSubscriptionList = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/account/subscriptions")
            )
            context?.startActivity(toSubscriptionList)
        } else {
            // Any other code, or a null response, initializes PrivacyManager with the current
            // context before the host activity closes.
            ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java).initialize(context)
            finishHostActivity()
        }
    }

    /**
     * Finishes the whole host activity, not only this fragment.
     */
    fun closePage() {
        finishHostActivity()
    }
}
