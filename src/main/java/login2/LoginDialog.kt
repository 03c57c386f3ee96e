/*
 * Shows a bottom-sheet login dialog whose Google sign-in result is reported to a caller's
 * callback. `show` builds the dialog, hands it the callback and login params, and puts the event
 * model into the fragment arguments. `onCreate` registers the Google verify launcher,
 * `onGoogleLoginClicked` starts it, and each result goes to `onGoogleLoginResult`. That handler
 * records analytics, sets `loginSuccess` and closes the dialog on success. `onDismiss` then passes
 * `loginSuccess` to the callback, and `initViews` turns the agreement and privacy phrases in the
 * title into tappable links.
 */
package login2

import account2.AccountManager
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.event.Event
import app.log.Logger
import app.paging.PageViewModel
import app.sequence.ClaymoreServiceLoader
import app.ui.context.FragmentNavigation
import app.ui.context.PageState
import app.ui.dialog.BaseBottomSheetDialogFragment
import account.login.LoginType
import account.login.LoginVerifyParams as LoginVerifyInput
import account.login.LoginVerifyResult
import com.pelneren.moss.business.user.impl.oversea.R
import com.pelneren.moss.common.util.ResourceUtils
import databinding.OverseaBinding
import fragment.ParamsHolder
import login.LoginParams
import page.ParentPage
import privacy.PrivacyManager
import login.LoginService

class LoginDialog : BaseBottomSheetDialogFragment(), PageState<ParentPage> by ParamsHolder() {

    companion object {
        val TAG: String = "LoginDialog"

        /**
         * The callback and params are set as plain fields on the new instance before it is shown,
         * and only the event model goes into the arguments bundle.
         */
        fun <T: Parcelable> show(fm: FragmentManager, loginParams: LoginParams<T>, callback: ((Boolean) -> Unit)?) {
            LoginDialog().apply {
                resultCallback = callback
                this.loginParams = loginParams
                arguments = Bundle().also {
                    FragmentNavigation.putParams(it, loginParams.loginEventModelValue)
                }
            }.showDialog(fm, TAG)
        }

        /**
         * Takes the dialog as an argument so the registered launcher callback can reach its
         * fields. A failed Google result leaves the dialog open for another try, and a non-Google
         * type sets `loginSuccess` to false without tracking or dismissing.
         */
        private fun onGoogleLoginResult(d: LoginDialog, result: LoginVerifyResult) {
            when (result.type) {
                LoginType.GOOGLE -> {
                    val entrance = d.loginParams?.loginConfigValue?.entrance

                    if (result.success) {
                        val user = result.user
                        if (user != null && user.isRegistered) {
                            // A null `userId` is tracked as an empty string.
                            Event("new_user_register", mapOf("user_id" to (user.userId ?: "")))
                                .trackFragment(d)
                        }

                        // `result_type` is "1" here for success and "2" in the failure branch
                        // below.
                        Event("login_result")
                            .putString("entrance", entrance)
                            .putString("login_type", "google")
                            .putString("result_type", "1")
                            .trackFragment(d)
                        Logger.logDebug(TAG) { "google login success" }

                        d.loginSuccess = true
                        // Dismissing triggers `onDismiss`, which delivers the `true` just set to
                        // `resultCallback`.
                        d.dismiss()
                    } else {
                        Event("login_result")
                            .putString("entrance", entrance)
                            .putString("login_type", "google")
                            .putString("result_type", "2")
                            .putString("fail_reason", result.failReason)
                            .putInt("fail_code", result.failCode)
                            .trackFragment(d)
                        Logger.logDebug(TAG) { "google login failed" }

                        d.loginSuccess = false
                    }
                }
                else -> {
                    d.loginSuccess = false
                }
            }
        }
    }

    private var googleAccountLauncher: ActivityResultLauncher<LoginVerifyInput>? = null
    var resultCallback: ((Boolean) -> Unit)? = null
    var loginParams: LoginParams<*>? = null

    /**
     * Starts false, so any dismissal without a successful Google result reports false to the
     * caller.
     */
    var loginSuccess = false

    override val viewModel: LoginViewModel by viewModels()
    
    fun pageName(): String = "login_page"

    fun trackPageView() {
        Event("page_view")
            .putString("entrance", loginParams?.loginConfig?.entrance)
            .trackFragment(this)
    }

    fun dismissible(): Boolean {
        return true
    }

    override fun getTheme(): Int {
        return R.style.LoginDialogTheme
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        val linkColor = ResourceUtils.getColor(this@LoginDialog, R.color.link)
        initPageParams()

        dataBinding?.titleView?.run {
            // Without `LinkMovementMethod`, taps on the `ClickableSpan` links below would not
            // reach their `onClick`.
            movementMethod = LinkMovementMethod.getInstance()
            val spannableString = SpannableString(ResourceUtils.string(R.string.login_agreement_text))

            // `indexOf` finds only the first occurrence, so only that one becomes a link, and no
            // span is added when the phrase is missing from the agreement text.
            ResourceUtils.string(R.string.user_agreement).also { signUpUserAgreement ->
                spannableString.indexOf(signUpUserAgreement).also { index ->
                    if (index > -1) {
                        spannableString.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // Returns without opening the page if the dialog is no longer
                                // attached to a context.
                                ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java).launchUserAgreementPage(this@LoginDialog.context ?: return)
                            }
                            override fun updateDrawState(ds: TextPaint) {
                                // Set before `super`, because the base `ClickableSpan` copies
                                // `linkColor` into the text color. The underline that `super`
                                // turns on is then cleared.
                                ds.linkColor = linkColor
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                            }
                        }, index, index + signUpUserAgreement.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // Also colors the range with a plain span, so the link color shows even
                        // where the clickable span's draw state is not applied.
                        spannableString.setSpan(ForegroundColorSpan(linkColor), index, index + signUpUserAgreement.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }

            // Same linking as for the user agreement, but a tap opens the third-party info page.
            ResourceUtils.string(R.string.privacy_policy).also { signUpPrivacyPolicy ->
                spannableString.indexOf(signUpPrivacyPolicy).also { index ->
                    if (index > -1) {
                        spannableString.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java).launchThirdPartInfoPage(this@LoginDialog.context ?: return)
                            }
                            override fun updateDrawState(ds: TextPaint) {
                                ds.linkColor = linkColor
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                            }
                        }, index, index + signUpPrivacyPolicy.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannableString.setSpan(ForegroundColorSpan(linkColor), index, index + signUpPrivacyPolicy.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            text = spannableString
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in `onCreate` because AndroidX requires result launchers to be registered
        // before the fragment is started. Each result is routed to the companion handler with this
        // dialog.
        googleAccountLauncher = registerForActivityResult(AccountManager.getVerifyLauncher()) { onGoogleLoginResult(this, it) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the one made after a successful login, so the
        // callback gets exactly the final value of `loginSuccess`.
        resultCallback?.invoke(loginSuccess)
    }

    val dataBinding: OverseaBinding?
        get() = getBinding() as? OverseaBinding

    override fun createBinding(view: View): OverseaBinding {
        return OverseaBinding.bind(view).also {
            // The layout's `viewModel` variable is the dialog itself, so bound views call its
            // methods such as `onGoogleLoginClicked`. `viewModelState` holds the `LoginViewModel`.
            it.viewModel = this@LoginDialog
            it.viewModelState = viewModel
            it.lifecycleOwner = viewLifecycleOwner
        }
    }

    override fun getLayoutId(): Int = R.layout.oversea

    /** Attaches the page state to this dialog, so its event model is read from the arguments. */
    private fun initPageParams() = onAttachFragment(this)

    fun dismissDialog() {
        dismiss()
    }
    
    fun startService() {
        ClaymoreServiceLoader.loadFirst(LoginService::class.java).start(requireContext())
    }

    fun onGoogleLoginClicked() {
        val entrance = loginParams?.loginConfig?.entrance

        Event("login_type_click")
            .putString("entrance", entrance)
            .putString("login_type", "google")
            .trackFragment(this)
        // Does nothing if `onCreate` has not yet registered the launcher.
        googleAccountLauncher?.launch(LoginVerifyInput(LoginType.GOOGLE))
    }

    class LoginViewModel : PageViewModel() {
        /**
         * The title string is read once, when the view model is constructed.
         */
        val title = ResourceUtils.string(R.string.login_title)
    }
}
