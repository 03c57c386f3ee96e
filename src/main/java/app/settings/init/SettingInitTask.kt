/*
 * Runs at application start. It applies the stored night mode at once and defers the rest until
 * PrivacyController reports permission granted. The deferred step calls clearState and reset on
 * the loaded privacy and login services, forces reloads of the common_config, web_config and
 * abtest categories, and adds a login listener. After each login, that listener registers a resume
 * callback. On a FragmentActivity other than LoginVerifyActivity, the callback shows
 * PrivacyManager's fragment dialog.
 */
package app.settings.init

import account.listener.AccountListener
import account.UserBean
import app.init.AppInitHook
import androidx.fragment.app.FragmentActivity
import app.executor2.AppDispatchers
import app.sequence.ClaymoreServiceLoader
import app.sequence.Service
import app.util.NightModeController
import app.util.addActivityResumeListener
import account2.AccountManager
import com.pelneren.moss.account.verify.LoginVerifyActivity
import com.pelneren.moss.common.util.ResourceUtils.fragmentManagerOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import login.LoginService
import privacy.PrivacyManager
import privacy2.PrivacyController
import app.settings.UltronRegistry
import setting.repository.SettingRepository
import account.source.LoginFrom
import android.app.Activity
import android.app.Application

/**
 * 全局配置初始化任务
 *
 * 负责应用启动时的配置预加载和初始化逻辑。
 */
@Service(AppInitHook::class)
class SettingInitTask : AppInitHook {

    override fun init(application: Application) {

        // 应用夜间模式
        val nightMode = SettingRepository.nightMode
        // This runs outside the permission callback, so the theme does not wait on the privacy
        // gate.
        NightModeController.applyNightMode(mode = nightMode, application = application)

        PrivacyController.whenPermissionGranted {
            initSettings()
        }
    }

    /**
     * 初始化配置预加载
     *
     * 预加载配置和ABTest数据。
     */
    private fun initSettings() {
        ClaymoreServiceLoader.loadFirst<PrivacyManager>().clearState()
        
        // 预加载通用配置
        UltronRegistry.findByCategory("common_config")
            ?.loadSettings(forceUpdate = true)

        // Only abtest waits for the device ID. The common_config and web_config categories are
        // requested directly in this method.
        PrivacyController.whenDeviceIdReady { _, isFirstInstall ->
            syncAbTestFlag(isFirstInstall = isFirstInstall)
        }

        ClaymoreServiceLoader.loadFirst<LoginService>().reset()

        UltronRegistry.findByCategory("web_config")
            ?.loadSettings(forceUpdate = true)

        AccountManager.addListener(LoginListener())
    }

    private fun syncAbTestFlag(isFirstInstall: Boolean) {
        UltronRegistry.findByCategory("abtest")
            ?.loadSettings(forceUpdate = true)
        if (isFirstInstall) {
            // Stamped only on first install, so later launches keep the original registration
            // time.
            SettingRepository.deviceRegisterTime = System.currentTimeMillis()
        }
    }

    class LoginListener : AccountListener {
        override fun onLogin(loginFrom: LoginFrom, user: UserBean) {
            // The callback returns launchPostLoginSync's Boolean, which is true only for a
            // FragmentActivity that is not LoginVerifyActivity.
            addActivityResumeListener { activity ->
                launchPostLoginSync(activity)
            }
        }

        private fun launchPostLoginSync(activity: Activity) : Boolean {
            // Evaluated before the coroutine launches, so the returned value does not wait for the
            // dialog.
            val isSimpleActivity = !(activity is LoginVerifyActivity) && (activity is FragmentActivity)
            CoroutineScope(AppDispatchers.fastMain).launch {
                // If there is no fragment manager, the coroutine ends and no dialog is shown.
                val fragmentManager = activity.fragmentManagerOf() ?: return@launch

                if (isSimpleActivity) {
                    val privacyManager = ClaymoreServiceLoader.loadFirst<PrivacyManager>()
                    privacyManager.showFragmentDialog(fragmentManager)
                }
            }

            return isSimpleActivity
        }
    }
}
