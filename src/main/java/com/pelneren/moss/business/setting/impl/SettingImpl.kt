/*
 * Implements the PrivacyManager service, routing settings, agreement web pages, update checks,
 * device registration and several dialogs to SettingRepository, the "common_config" entry of
 * ConfigCenter and other services from ClaymoreServiceLoader. Each web-page launcher reads a URL
 * from AppSetting and either falls back to a UserMetadata default or returns when it is empty.
 * Asynchronous work starts coroutines on AppDispatchers.fastMain and moves repository calls to
 * AppDispatchers.io. A LiveData toggle writes each change back to SettingRepository.
 * attachFragmentManager chooses between the version intro dialog and the old-combo rewards dialog.
 */
package com.pelneren.moss.business.setting.impl

import account2.AccountManager
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import app.AppHolder
import feedback.bean.VersionIntroBean as SettingDescriptor
import app.sequence.ClaymoreServiceLoader
import app.sequence.Service
import com.pelneren.moss.business.setting.api.bean.AppSetting
import com.pelneren.moss.business.setting.impl.ui.SettingActivity
import com.pelneren.moss.business.setting.impl.ui.report.ReportActivity
import com.pelneren.moss.common.util.ResourceUtils
import app.settings.UltronRegistry as ConfigCenter
import app.executor2.AppDispatchers
import okhttp3.Interceptor as Interceptor2
import setting.intro.VersionIntroBottomDialog
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import json.callback.JsonCallback
import org.json.JSONObject
import app.praise.PraiseStrategy
import privacy.PrivacyAction
import privacy.PrivacyManager
import privacy.UserMetadata
import privacy2.PrivacyController
import app.settings.provider.DialogArgs
import app.settings.provider.VideoId
import report2.ReportBottomDialog
import setting.repository.SettingRepository
import reward.dialog.CreditRewardsDialog
import setting.update.AppUpdateInterceptor
import setting.update2.AppUpdateChecker
import user.UserService
import app.util.mainHandler
import app.webcontainer2.WebContainerService
import setting.update.UpdateInfo

@Service(PrivacyManager::class)
public class SettingImpl : PrivacyManager {
    /**
     * Resolved again on every read, so config updates show up at once; the !! throws when no
     * "common_config" entry is registered.
     */
    override val appSetting: AppSetting
        get() = ConfigCenter
            .get("common_config")!!
            .get(AppSetting::class)

    /**
     * Seeded with the stored flag. The forever-observer stays attached for this object's lifetime,
     * so any non-null value set through agreementState is persisted.
     */
    private val enabledLiveData = MutableLiveData<Boolean>(
        SettingRepository.showProcessFloatingView
    ).apply {
        // LiveData only accepts observeForever on the main thread, so this object must be
        // constructed there.
        observeForever(::onToggleChanged)
    }

    private fun dispatchAction(action: PrivacyAction) {
        PraiseStrategy.markAction(action)
    }

    override fun addPrivacyAction(action: PrivacyAction) {
        // Posting defers the mark, and actions are marked in the order they were posted.
        mainHandler.post {
            dispatchAction(action)
        }
    }

    private fun onToggleChanged(value: Boolean?) {
        // A null value leaves the stored flag unchanged.
        value ?: return
        SettingRepository.showProcessFloatingView = value
    }

    public override val agreementState: MutableLiveData<Boolean>
        get() = enabledLiveData

    public override fun clearState() {
        val deviceId = PrivacyController.deviceIdOrEmpty
        // Registration only runs while no device id is known yet.
        if (deviceId.isNotEmpty()) {
            return
        }

        CoroutineScope(AppDispatchers.fastMain.immediate).launch {
            val registerBean = withContext(AppDispatchers.io) {
                // Anonymous users register with an empty Android id. Otherwise the Android id is
                // sent together with the UUID.
                val deviceId = if (ClaymoreServiceLoader.loadFirst(UserService::class.java).isAnonymous()) "" else PrivacyController.androidIdOrEmpty
                var device = SettingRepository.registerDevice(deviceId, PrivacyController.uuidOrEmpty)
                // A null result gets exactly one retry, with the user's anonymous state checked
                // again.
                if (device == null) {
                    val fallbackId = if (ClaymoreServiceLoader.loadFirst(UserService::class.java).isAnonymous()) "" else PrivacyController.androidIdOrEmpty
                    device = SettingRepository.registerDevice(fallbackId, PrivacyController.uuidOrEmpty)
                }
                return@withContext device
            }

            // When both attempts return null, PrivacyController is not notified.
            val registerId = registerBean?.deviceID
            if (registerId != null) {
                // A missing isNewDevice flag is reported as 0.
                PrivacyController.notifyDeviceReady(registerId, registerBean?.isNewDevice ?: 0)
            }
        }
    }

    private fun checkUpdateAsync(callback: ((Boolean?) -> Unit)?) {
        CoroutineScope(AppDispatchers.fastMain.immediate).launch {
            val safeRun = withContext(AppDispatchers.io) {
                ResourceUtils.safeRun { loadVersionInfo() }
            }

            // A null fetch result is passed on to the callback as null. Otherwise AppUpdateChecker
            // decides the Boolean.
            if (safeRun == null) {
                callback?.invoke(null)
            } else {
                AppUpdateChecker.checkUpdate(safeRun, callback)
            }
        }
    }

    override fun checkUpdate(activity: AppCompatActivity, callback: ((Boolean?) -> Unit)?) {
        // The check only starts once PrivacyController runs this block after permission is
        // granted.
        PrivacyController.whenPermissionGranted {
            checkUpdateAsync(callback)
        }
    }

    public override suspend fun awaitConsent() {
        // Suspends until the next "common_config" callback. If that entry does not exist, no
        // listener is added and this stays suspended.
        suspendCoroutine<Unit> { continuation ->
            val listener  = object : JsonCallback {
                override fun onJsonReceived(json: JSONObject?) {
                    // Removing the listener before resuming keeps a later callback from resuming
                    // the same continuation again.
                    removeListener(this)
                    continuation.resume(Unit)
                }
            }
            addListener(listener)
        }
    }

    private fun loadVersionInfo(): UpdateInfo? {
        return SettingRepository.fetchUpdateInfo()
    }

    override fun initialize(context: Context?) {
        SettingActivity.start(context)
    }

    public override fun attachFragmentManager(fragmentManager: FragmentManager) {
        CoroutineScope(AppDispatchers.fastMain).launch {
            val introBean = ClaymoreServiceLoader.loadFirst<PrivacyManager>().appSetting.versionIntroBean
            // When safeRun yields null, an empty set is used, so the intro can show again.
            val introIdSet = ResourceUtils.safeRun { loadIntroVersionIds() } ?: mutableSetOf()
            if (introBean != null && shouldShowIntro(introBean, introIdSet)) {
                // The id is recorded before the dialog shows. The cache then holds the ids joined
                // by commas, so ids 3 and 7 become "3,7".
                introIdSet.add(introBean.id)
                SettingRepository.hasShowedIntroCache = introIdSet.joinToString(",")
                VersionIntroBottomDialog.show(fragmentManager)
            } else {
                // When no intro is due, the old-combo rewards check runs instead.
                showFragmentDialog(fragmentManager)
            }
        }
    }

    private fun shouldShowIntro(introBean: SettingDescriptor?, introIdSet: Set<Int>): Boolean {
        // All four must hold: a non-null bean, an id not yet recorded, a versionCode of at most
        // 11906 (11906 passes, 11907 fails) and an app language other than "ko".
        return introBean != null
                && !introIdSet.contains(introBean.id)
                && 11906 >= introBean.versionCode
                && AppHolder.app.language != "ko"
    }

    private fun loadIntroVersionIds(): MutableSet<Int> {
        // Splitting an empty cache string gives one empty element, and toInt throws
        // NumberFormatException on it.
        return SettingRepository.hasShowedIntroCache
            .split(",")
            .map { it.toInt() }
            .toMutableSet()
    }

    override fun addListener(listener: JsonCallback) {
        // Does nothing when the "common_config" entry is missing.
        ConfigCenter.get("common_config")?.addListener(listener)
    }

    override fun removeListener(listener: JsonCallback) {
        ConfigCenter.get("common_config")?.removeListener(listener)
    }

    override fun showPermissionDialog(context: Context) {
        // With an empty tutorialUrl no page opens; there is no default URL.
        val webUrl = ClaymoreServiceLoader.loadFirst<PrivacyManager>().appSetting.tutorialUrl.takeIf { it.isNotEmpty() } ?: return
        ClaymoreServiceLoader.loadFirst<WebContainerService>().startWebPage(
            context, webUrl, ResourceUtils.getString(R.string.tutorial_page_title)
        )
    }

    override fun launchPrivacyPolicyPage(context: Context, title: String) {
        // An empty configured URL falls back to the UserMetadata default.
        val webUrl = ClaymoreServiceLoader.loadFirst<PrivacyManager>().appSetting.privacyPolicyUrl.takeIf { it.isNotEmpty() } ?: UserMetadata.defaultPrivacyPolicyUrl()
        ClaymoreServiceLoader.loadFirst<WebContainerService>().startWebPage(context, webUrl, title)
    }

    override fun launchPage(context: Context, args: VideoId) {
        ReportActivity.start(context, args)
    }

    override fun showDialog(fragmentManager: FragmentManager, args: DialogArgs) {
        ReportBottomDialog.show(fragmentManager, args)
    }

    override fun launchPersonalInfoPage(context: Context, title: String) {
        val webUrl = ClaymoreServiceLoader.loadFirst<PrivacyManager>().appSetting.personalInfoUrl.takeIf { it.isNotEmpty() } ?: UserMetadata.defaultPersonalInfoUrl()
        ClaymoreServiceLoader.loadFirst<WebContainerService>().startWebPage(context, webUrl, title)
    }

    override fun showPraiseDialog(show: Boolean) {
        PraiseStrategy.tryShowPraiseIfNeeded(show)
    }

    override fun createInterceptor(): Interceptor2 {
        // Each call returns a new interceptor instance.
        return AppUpdateInterceptor()
    }

    public override fun showAgreementDialog(context: Context) {
        // With an empty apiUrl no page opens.
        val webUrl = ClaymoreServiceLoader.loadFirst<PrivacyManager>().appSetting.apiUrl.takeIf { it.isNotEmpty() } ?: return
        ClaymoreServiceLoader.loadFirst<WebContainerService>().startWebPage(
            context, webUrl, ResourceUtils.getString(R.string.api_page_title)
        )
    }

    override fun launchServerAgreementPage(context: Context, title: String) {
        val webUrl = ClaymoreServiceLoader.loadFirst<PrivacyManager>().appSetting.paymentAgreementURL.takeIf { it.isNotEmpty() } ?: UserMetadata.defaultPaymentAgreementUrl()
        ClaymoreServiceLoader.loadFirst<WebContainerService>().startWebPage(context, webUrl, title)
    }

    override fun launchUserAgreementPage(context: Context, title: String) {
        val webUrl = ClaymoreServiceLoader.loadFirst<PrivacyManager>().appSetting.userAgreementURL.takeIf { it.isNotEmpty() } ?: UserMetadata.defaultUserAgreementUrl()
        ClaymoreServiceLoader.loadFirst<WebContainerService>().startWebPage(context, webUrl, title)
    }

    override fun launchThirdPartInfoPage(context: Context, title: String) {
        val webUrl = ClaymoreServiceLoader.loadFirst<PrivacyManager>().appSetting.thirdPartInfoUrl.takeIf { it.isNotEmpty() } ?: UserMetadata.defaultThirdPartInfoUrl()
        ClaymoreServiceLoader.loadFirst<WebContainerService>().startWebPage(context, webUrl, title)
    }

    /**
     * 尝试显示旧积分兑换弹窗
     */
    override suspend fun showFragmentDialog(fragmentManager: FragmentManager) {
        // Only logged-in users can get the dialog.
        if (!AccountManager.checkLogin()) {
            return
        }

        val bean = withContext(AppDispatchers.io) {
            // The repository is only queried when enableGetOldCombo is set, so a disabled flag
            // yields null and no dialog.
            if (ClaymoreServiceLoader.loadFirst<PrivacyManager>().appSetting.enableGetOldCombo) {
                SettingRepository.fetchOldCombo()?.payload
            } else {
                null
            }
        }
        // Both the title and the message must be non-empty for the dialog to show.
        if (bean == null || bean.changeTitleAlias.isEmpty() || bean.changeMsgAlias.isEmpty()) {
            return
        }

        CreditRewardsDialog.show(
            fragmentManager = fragmentManager,
            args = CreditRewardsDialog.Args(
                title = bean.changeTitleAlias,
                content = bean.changeMsgAlias,
                actionText = ResourceUtils.getString(R.string.reward_dialog_button)
            )
        )
    }
}
