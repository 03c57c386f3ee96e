/*
 * Drives a settings page. bindView connects the generated layout binding to this fragment's click
 * handlers and to SettingViewModel's state, then registers a logout listener, fills the social
 * media row and hooks up the floating-info toggle. Most click handlers log an Event and then open
 * another screen, a dialog or a service fetched through loadFirst. The toggle writes
 * PrivacyManager's agreementState, the same object the view model exposes as floatingInfoLiveData,
 * and page-state calls are forwarded to a SettingPageStateHolder delegate.
 */
package com.pelneren.moss.business.setting.impl.ui

import account.UserBean
import account.source.LogoutFrom
import account.listener.AccountListener
import account2.AccountManager
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import feedback.bean.SocialMediaBean
import com.zalmevel.app.claymore.loadFirst
import com.zalmevel.app.claymore.loadFirst as loadServiceSync
import com.pelneren.moss.business.setting.impl.R
import com.pelneren.moss.business.setting.impl.ui.feedback.SettingFeedbackActivity
import com.pelneren.moss.common.util.copyText
import com.pelneren.moss.common.util.finishHostActivity
import com.pelneren.moss.common.util.getString
import com.pelneren.moss.common.util.isNotNullOrEmpty
import com.pelneren.moss.common.util.setDebouncedOnClickListener
import com.pelneren.moss.common.util.setImageUrl
import com.pelneren.moss.common.util.showToast
import creator.CreatorCenter
import app.setting.databinding.ImageTextBinding
import app.setting.databinding.SettingFragmentBinding
import app.ui.dialog.CommentPanelFragment
import app.event.Event
import feedback.ListItemData
import page.PageInfo
import com.pelneren.moss.business.setting.impl.ui.SettingPageStateHolder as PageStateDelegate
import app.paging.BaseFragment
import app.paging.BaseViewModel
import privacy.PrivacyManager
import router.api.SchemeHandler
import com.pelneren.moss.business.setting.impl.ui.SettingPageState as PageState
import app.util.runOnceOnDestroy

class SettingFragment : BaseFragment(), PageState<PageInfo> {

    /**
     * Created through viewModels(), so one instance survives view re-creation for as long as the
     * fragment lives.
     */
    class SettingViewModel : BaseViewModel() {
        /**
         * Read once, when the view model is built, so this string does not follow later changes to
         * the setting.
         */
        val contactEmail: String = loadFirst<PrivacyManager>().appSetting.contactEmail

        /**
         * Plain field with no observers; isFloatingInfoOn returns the last value assigned here,
         * which starts as false.
         */
        var floatingInfoOn: Boolean = false
        // The names the page's data binding reads these under.
        val contactEmail2 get() = contactEmail
        val isFloatingInfoOn get() = floatingInfoOn

        val floatingInfoLiveData = loadFirst<PrivacyManager>().agreementState

        /**
         * Logs the entry's URL and name, then hands the URL to SchemeHandler. A null URL returns
         * after the event has already been logged.
         */
        fun onSocialMediaClick(media: SocialMediaBean, fragment: SettingFragment) {
            Event("social_media_click")
                .putString("url", media.openUrlAlias)
                .putString("name", media.nameAlias)
                .trackFragment(fragment)
            loadServiceSync<SchemeHandler>().handleScheme(fragment.requireContext(), media.openUrlAlias ?: return)
        }
    }

    private val delegate = PageStateDelegate<PageInfo>()

    override val viewModel: SettingViewModel by viewModels()

    override fun getKey() = "setting_page"

    override val layoutRes get() = R.layout.setting_fragment

    override fun onRefresh() {
        Event("page_view").trackFragment(this)
    }

    override fun bindView(view: View): ViewBinding {
        val binding = SettingFragmentBinding.bind(view)
        // The layout's viewModel variable receives the fragment itself, so its on...Clicked
        // methods can be bound, while state receives SettingViewModel.
        binding.viewModel = this
        binding.state = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        attachPageState()

        // 登出事件监听
        val logoutListener = object : AccountListener {
            override fun onLogout(logoutFrom: LogoutFrom, user: UserBean) {
                finishHostActivity(this@SettingFragment)
            }
        }
        AccountManager.addListener(logoutListener)
        // Paired removal, so that the listener added above does not outlive this fragment.
        runOnceOnDestroy { AccountManager.removeListener(logoutListener) }

        bindSocialMedia(binding.socialMediaContainer)

        binding.toggle.setOnCheckedChangeListener{ compoundButton: CompoundButton, isChecked: Boolean ->
            if (compoundButton.isPressed) {
                // clk_type is "1" when the switch is turned on and "2" when it is turned off.
                Event("floating_info_bar_click", mapOf("clk_type" to if (isChecked) "1" else "2")).trackFragment(this)
              loadFirst<PrivacyManager>().agreementState.setValue(isChecked)
            }
        }
        return binding
    }

    /**
     * Narrows the base binding to SettingFragmentBinding; a binding of any other type yields null.
     */
    override val binding: ViewBinding? get() {
        return (super.binding as? SettingFragmentBinding)
    }

    fun onAboutClicked() {
        Event("hailuo_about_click").trackFragment(this)
        SettingAboutActivity.start(context)
    }

    fun onAccountClicked() {
        Event("account_and_security_click").trackFragment(this)
        SettingAccountActivity.start(context)
    }

    fun onApiSubmitClicked() {
        Event("apply_for_api_submit_click").trackFragment(this)
        val privacyManager = loadServiceSync<PrivacyManager>()
        // When the fragment is detached, no dialog is shown, although the event has already been
        // logged.
        privacyManager.showAgreementDialog(context ?: return)
    }

    fun onContactClicked() {
        try {
            Event("contact_click").trackFragment(this)
            // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps; EXTRA_EMAIL
            // expects an array of addresses.
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf(loadFirst<PrivacyManager>().appSetting.contactEmail))
            }
            context?.startActivity(intent)
        } catch(e: Exception) {
            context?.copyText(viewModel.contactEmail)
            showToast(R.string.contact_failed)
        }
    }

    fun onCreatorClicked() {
        val creatorCenter = loadServiceSync<CreatorCenter>()
        creatorCenter.open(context ?: return)
    }

    fun onFeedbackClicked() {
        Event("feedback_help_click").trackFragment(this)
        SettingFeedbackActivity.start(context ?: return, ListItemData(0))
    }

    fun onLogoutClicked() {
        Event("logout_click").trackFragment(this)
        // Shows one logout option and a cancel option; logout_confirm_click logs clk_type "1" for
        // confirm and "2" for cancel.
        CommentPanelFragment
            .PanelBuilder()
            .withOptions(
                mutableListOf(
                    CommentPanelFragment.ItemOption(
                        content = R.string.logout.getString(),
                        textColor = R.color.danger,
                        callBack = {
                            Event("logout_confirm_click").putString("clk_type", "1").trackFragment(this@SettingFragment)
                            AccountManager.logoutWithCallback(LogoutFrom.Manual) { isSuccess ->
                                if (isSuccess) {
                                    // The host closes only when logout succeeds, so on failure the
                                    // page stays open.
                                    finishHostActivity(this@SettingFragment)
                                }
                            }
                        } 
                    ),
                )
            )
            .withOutsideCancelable(true)
            .withTitle(R.string.logout_confirm_title.getString())
            .withCancelOption(
                CommentPanelFragment.CancelItemOption(
                    content = R.string.cancel.getString(),
                    callBack = {
                        Event("logout_confirm_click").putString("clk_type", "2").trackFragment(this@SettingFragment)
                    }
                )
            )
            .show(activity?.supportFragmentManager ?: return)
    }

    /**
     * Closes the host activity without calling AccountManager.
     */
    fun logout() {
        finishHostActivity(this)
    }

    fun onTutorialClicked() {
        Event("tutorial_click").trackFragment(this)
        val privacyManager = loadServiceSync<PrivacyManager>()
        privacyManager.showPermissionDialog(context ?: return)
    }

    /**
     * Keeps only entries that have both a name and an open URL. If none remain, the container is
     * hidden and its existing children are left in place.
     */
    fun bindSocialMedia(layout: LinearLayout) {
        val privacyManager = loadServiceSync<PrivacyManager>()
        val items = privacyManager.appSetting.socialMediaConfig.filter { it.nameAlias.isNotNullOrEmpty() && it.openUrlAlias.isNotNullOrEmpty() }
        if (items.isEmpty()) {
            layout.isVisible = false
            return
        }

        // Clearing first stops repeated calls from stacking duplicate rows.
        layout.removeAllViews()

        items.forEach { item ->
            val itemBinding = ImageTextBinding.inflate(LayoutInflater.from(layout.context))
            itemBinding.item = item
            // A local drawable takes priority over a URL; when neither is set, the icon keeps its
            // layout default.
            item.iconDrawableAlias?.let {
                itemBinding.icon.setImageDrawable(it)
            } ?: item.iconUrlAlias?.let {
                itemBinding.icon.setImageUrl(it, isIcon = true)
            }
            itemBinding.rootView.setDebouncedOnClickListener {
                viewModel.onSocialMediaClick(item, this)
            }
            // Applies the item binding right away, so the row holds its data before it is added.
            itemBinding.executePendingBindings()
            layout.addView(itemBinding.root, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * Calls the delegate's attachPageState, an extension member, on this fragment through with.
     */
    override fun Fragment.attachPageState() {
        with(delegate) { this@attachPageState.attachPageState() }
    }

    override fun getExtras2(): Map<String, Any?> = delegate.getExtras2()

    override fun getResult(): PageInfo? = delegate.getResult()
}
