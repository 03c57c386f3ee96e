/*
 * At startup, registers a GuardHost with SuperGuard. The host supplies the application context, a
 * fixed signature string, the IO dispatcher and a list of class names taken from PrivacyManager's
 * app settings. SuperGuard reports its verdict through onGuardResult, which logs it and sends a
 * tracking event. A separate routine shows a blocking update dialog; it waits for a suitable
 * activity when none is in front, and on confirm it opens a download page and then ends the
 * process.
 */
package app.startup

import android.app.Application
import android.content.Context
import android.os.Process
import app.AppHolder
import app.event.Event
import app.executor2.AppDispatchers
import app.guard.SuperGuard
import app.guard.host.GuardHost
import app.init.AppInitHook
import app.log.Logger
import app.ui.dialog.CommonConfirmDialogFragment
import app.util.AppFrontBackHelper
import app.util.addActivityResumeListener
import app.util.mainHandler
import com.zalmevel.app.claymore.loadFirst
import com.pelneren.moss.common.util.ResourceUtils
import kotlinx.coroutines.CoroutineDispatcher
import privacy.PrivacyManager
import privacy2.PrivacyController
import router.api.SchemeHandler

/**
 * Desc: 签名校验
 *
 */
class GuardInitTask : AppInitHook {

    override fun init(application: Application) {
        SuperGuard.init(GuardCheckListener(application))
    }

    private class GuardCheckListener(application: Application) : GuardHost {
        /**
         * Handed to SuperGuard through getSignature.
         */
        private val signature = "79:25:E4:4E:D9:B8:AE:EC:12:D0:39:83:CA:A9:F3:35:FC:A0:AC:84"
        private val context: Context = application
        private val scope: CoroutineDispatcher = AppDispatchers.io

        override fun getContext(): Context {
            return context
        }

        override fun getSignature(): String {
            return signature
        }

        override fun getScope(): CoroutineDispatcher {
            return scope
        }

        /**
         * The work is wrapped in PrivacyController.whenPermissionGranted, so both logging and the
         * event depend on it. The event carries SuperGuard.signature together with the boolean
         * result.
         */
        override fun onGuardResult(isSafe: Boolean) {
            PrivacyController.whenPermissionGranted {
                Logger.logDebug("Guard") { "guard result:$isSafe sha1:${SuperGuard.signature}" }
                Event("tech_sign_info", mapOf("content" to SuperGuard.signature, "check_result" to isSafe)).trackWithoutPage()
            }
        }

        override fun getCheckClasses(): List<String> {
            return loadFirst<PrivacyManager>().appSetting.checkClzList
        }

    }

    private fun showUpdatePrompt() {
        val activeActivity = AppFrontBackHelper.getCurrentActivity()
        if (activeActivity != null) {
            // With no fragment manager for the activity, the prompt is silently dropped and
            // nothing is queued.
            val fm = ResourceUtils.findFragmentManager(activeActivity) ?: return
            CommonConfirmDialogFragment.show(
                fragmentManager = fm,
                title = "Download latest app",
                desc = "",
                actionButtons = CommonConfirmDialogFragment.createConfirmButtons(
                    confirmText = ResourceUtils.getString(R.string.pb)
                ),
                cancelableOutside = false
            ) {
                // 打开下载页
                loadFirst<SchemeHandler>().handleScheme(activeActivity, "https://download.example/")
                // The 500 ms delay lets the scheme handler's navigation begin before
                // finishAffinity closes the task and killProcess ends the app.
                mainHandler.postDelayed({
                    // 在主线程中杀死进程
                    ResourceUtils.runOnMainThread {
                        activeActivity.finishAffinity()
                        Process.killProcess(Process.myPid())
                    }
                }, 500)
            }
        } else {
            // 如果没有可见的 Activity，添加一个监听器
            addActivityResumeListener { currentActivity ->
                if (currentActivity.javaClass.name != AppHolder.homeActivity.className) {
                    showUpdatePrompt()
                    return@addActivityResumeListener true
                }
                return@addActivityResumeListener false
            }
        }
    }

}
