/*
 * Runs an about screen by binding a data-binding layout to both the fragment and its view model,
 * so the layout's handlers call the public action methods here. Those actions open pages through
 * the first loaded PrivacyManager, start the feedback or report activity, or finish the host
 * activity. Contact tries a mail intent and falls back to copying the address.
 */
package app.setting.account

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.paging.BaseFragment
import app.paging.BaseViewModel
import app.settings.provider.VideoId
import app.setting.databinding.AbstractSettingImageBinding
import com.zalmevel.app.claymore.loadFirst
import com.pelneren.moss.business.setting.impl.R
import com.pelneren.moss.business.setting.impl.SettingRes
import com.pelneren.moss.business.setting.impl.ui.feedback.SettingFeedbackActivity
import com.pelneren.moss.business.setting.impl.ui.report.ReportActivity
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.copyText
import com.pelneren.moss.common.util.finishHostActivity
import com.pelneren.moss.common.util.showToast
import feedback.ListItemData
import privacy.PrivacyManager

class SettingAboutFragment : BaseFragment() {

    override val viewModel: SettingAboutViewModel by viewModels()

    // region UI overrides

    override fun bindView(view: View): ViewBinding {
        // The fragment is bound as the model and the view model as the itemModel, so layout
        // expressions can reach actions and display text separately.
        return AbstractSettingImageBinding.bind(view).apply {
            this.model = this@SettingAboutFragment
            this.itemModel = viewModel
            // The view's lifecycle is used rather than the fragment's, so LiveData observers from
            // the binding stop when the view is destroyed, even while the fragment lives on.
            lifecycleOwner = viewLifecycleOwner
        }
    }

    @get:LayoutRes
    override val layoutRes: Int = SettingRes.layout.setting_about

    // endregion

    @get:JvmName("isShowAbout")
    var showAbout = false
        private set

    // region Action

    /**
     * 打开用户协议
     */
    fun openUserAgreement() {
        // A detached fragment has a null context, and then the action silently does nothing. The
        // other context-guarded actions follow the same rule.
        loadFirst<PrivacyManager>().launchUserAgreementPage(context ?: return)
    }

    /**
     * 打开隐私政策
     */
    fun openPrivacyPolicy() {
        loadFirst<PrivacyManager>().launchPrivacyPolicyPage(context ?: return)
    }

    fun openLicense() {
        loadFirst<PrivacyManager>().launchPersonalInfoPage(context ?: return)
    }

    fun shareApp() {
        finishHostActivity()
    }

    fun openFeedbackLink() {
        SettingFeedbackActivity.start(context ?: return, ListItemData(0))
    }

    /**
     * 举报
     */
    fun openReport() {
        // Unlike the other actions, requireContext throws if the fragment is detached instead of
        // returning.
        ReportActivity.Launcher.start(requireContext(), VideoId(""))
    }

    /**
     * 联系开发者
     */
    fun openContactUs() {
        // As the settings page's row: a mail to the configured address, else the address is copied.
        val contactEmail = loadFirst<PrivacyManager>().appSetting.contactEmail
        try {
            context?.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_EMAIL, arrayOf(contactEmail)))
        } catch (e: Exception) {
            context?.copyText(contactEmail)
            showToast(R.string.contact_failed)
        }
    }

    // endregion

    class SettingAboutViewModel : BaseViewModel() {
        val subtitle = ""
        val appVersion = ResourceUtils.getString(SettingRes.string.app_version, "1.19.6")
    }
}
