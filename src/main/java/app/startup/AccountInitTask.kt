/*
 * Starts the account SDK as an async startup hook once privacy permission is granted. After the
 * permission callback fires, it refreshes the user, initializes AccountManager with an
 * AccountInitConfig, and registers a logout listener. The config sends the SDK's work to the IO
 * dispatcher, its log lines to Logger and its HTTP calls through NetworkManager. The listener
 * turns expired-token and log-off logouts into a navigation to the matching page one second later
 * on the main thread.
 */
package app.startup

import account.UserBean
import account.listener.AccountListener
import account2.AccountManager
import account.source.LogoutFrom
import android.app.Application
import android.util.Log
import api.raw.NetDepend
import api.raw.RawJsonApi
import app.executor2.AppDispatchers
import app.init.AppInitHook
import app.log.Logger
import app.param.ParamDraft
import app.sequence.ClaymoreServiceLoader
import com.pelneren.moss.common.ui.list.component.RefreshView
import app.util.getGson
import app.util.mainHandler
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pelneren.moss.common.util.ResourceUtils
import kotlinx.coroutines.CoroutineDispatcher
import network.NetworkManager
import privacy2.PrivacyController

/**
 * 账号初始化任务
 *
 */
class AccountInitTask : AppInitHook {
    override fun isAsync(): Boolean = true

    override fun init(application: Application) {
        // 隐私弹窗同意之后初始化
        PrivacyController.whenPermissionGranted {
            // The account setup starts only from this callback, so it runs after PrivacyController
            // reports permission granted, whether that is at once or later.
            initAccountInBackground(application)
        }
    }

    /**
     * with(AccountManager) sends the unqualified calls to AccountManager; the logout listener is
     * added last, after the SDK has been given its config.
     */
    private fun initAccountInBackground(application: Application) = with(AccountManager) {
        refreshUser()
        // 1. sdk初始化
        initAccountSdk(application)
        // 2. logout监听器
        addListener(AccountLogoutListener())
    }


    private fun initAccountSdk(application: Application) {
        // The RefreshView lookup is optional: when no implementation is registered,
        // loadFirstOrNull yields null and the refresh is skipped.
        ClaymoreServiceLoader.loadFirstOrNull(RefreshView::class.java)?.refresh()
        AccountManager.init(AccountInitConfig(application))

        // resetStore runs only when checkLogin reports a logged-in user; otherwise takeIf yields
        // null and nothing more happens.
        AccountManager.takeIf { it.checkLogin() }
            ?.resetStore()

    }

    /**
     * 退出登录监听 [AccountListener], 退出后延迟跳转
     *
     */
    private class AccountLogoutListener : AccountListener {
        override fun onLogout(logoutFrom: LogoutFrom, user: UserBean) {
            // Only TokenExpired and LogOff lead to a page; every other LogoutFrom value falls to
            // the empty else and is ignored.
            when (logoutFrom) {
                // Posting to mainHandler with 1000 ms delay runs the navigation on the main thread
                // one second after the callback, whatever thread it arrived on.
                LogoutFrom.TokenExpired -> mainHandler.postDelayed({
                    ResourceUtils.navigate(ParamDraft.Page.LOGIN_EXPIRED)
                }, 1000L)

                LogoutFrom.LogOff -> mainHandler.postDelayed({
                    ResourceUtils.navigate(ParamDraft.Page.LOGIN_LOG_OFF)
                }, 1000L)

                else -> {}
            }
        }
    }

    /**
     * 账号[sdk]初始化配置
     *
     * @property application 全局[Application]
     * @property scope 协程域, 当前为IO线程
     * @property network 网络模块, 需要外部提供
     */
    private class AccountInitConfig(override val application: Application) : NetDepend {
        /**
         * The account SDK is handed the shared IO dispatcher for its background work.
         */
        override val scope: CoroutineDispatcher = AppDispatchers.io
        override val apiClient: AccountHttpClient = AccountHttpClient()
        /**
         * Maps android.util.Log priorities to Logger; VERBOSE, ASSERT or any other level goes to
         * the empty else and is dropped.
         */
        override fun log(level: Int, tag: String, msg: String) {
            when (level) {
                Log.DEBUG -> Logger.debug(tag) { msg }
                Log.INFO -> Logger.info(tag) { msg }
                Log.WARN -> Logger.warn(tag) { msg }
                Log.ERROR -> Logger.error(tag) { msg }
                else -> {}
            }
        }

        override val baseUrl: String get() = PrivacyController.androidIdOrEmpty

        /**
         * 账号内部http请求实现
         *
         * @property gson 外部提供[RawJsonApi]需要提供[gson]解析构造
         */
        class AccountHttpClient : RawJsonApi {
            /**
             * The call is fully qualified so it reaches the top-level app.util.getGson function;
             * unqualified, it would resolve to this override and call itself.
             */
            override fun getGson(): Gson = app.util.getGson()

            /**
             * Each request method delegates to the matching NetworkManager default call and
             * returns only the response body text; a null response gives null.
             */
            override fun getRaw(
                url: String,
                params: Map<String, Any>?,
                headers: Map<String, String>?
            ): String? =
                NetworkManager.getTextDefaults(url, params, headers)?.body

            override fun postJsonRaw(
                url: String,
                params: Map<String, Any>?,
                data: JsonObject,
                headers: Map<String, String>?
            ): String? =
                NetworkManager.postJsonTextDefaults(url, params, data, headers)?.body

            override fun deleteJsonRaw(
                url: String,
                params: Map<String, Any>?,
                headers: Map<String, String>?
            ): String? =
                NetworkManager.deleteJsonRawDefaults(url, params, headers)?.body
        }
    }
}
