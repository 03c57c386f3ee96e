/*
 * Starts the analytics SDK only after privacy permission is granted, then adds identity properties
 * once the OAID arrives. init, the timeout runnable and both login callbacks all end in initSdk,
 * and the init flag makes every call after the first return early. initSdk builds the config,
 * picks a reporter URL by credit type, starts the SDK and sets base super properties. It then
 * registers this object as a privacy listener and waits for the OAID before calling
 * setupSensorsData. setupSensorsData syncs the login state and adds an account listener that keeps
 * that state current.
 */
package app.startup

import account.listener.AccountListener
import app.init.AppInitHook
import credit.CreditCombo
import account.UserBean
import account2.AccountManager
import android.app.Application
import app.event.Event
import app.event.TrackEventRegistry
import app.event.boolToInt
import app.log.Logger
import app.sequence.ClaymoreServiceLoader
import app.util.AppStateChecker
import app.util.mainHandler
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import privacy2.PrivacyController
import privacy2.PrivacyListener
import app.AppHolder
import account.source.LoginFrom
import account.source.LogoutFrom

/**
 * 神策数据分析 - 应用初始化任务
 * 负责初始化用户行为分析 SDK，包括事件追踪、用户属性设置等
 */
class SensorDataInitTask : AppInitHook, AccountListener,PrivacyListener {

    /**
     * initSdk chooses between reporterUrl and reporterBackupUrl, and both are built from
     * NetworkInitTask constants.
     */
    companion object {
        // 神策数据服务器地址
        const val sensorsDataUrl = "https://collector.example:8106/sa?project=Inspo"
        // 数据上报地址
        val reporterUrl = NetworkInitTask.DATA_URL +
            "/meerkat-reporter/api/report?project=HailuoVideo"
        // 数据上报备用地址
        val reporterBackupUrl = NetworkInitTask.BIGDATA_TEST_URL +
            "/meerkat-reporter/api/report?project=HailuoVideo"

    }

    /**
     * Set to true before any SDK work and never reset in this class, so later initSdk calls return
     * at once, even if a later step threw.
     */
    private var init = false // 是否已初始化

    /**
     * When this runnable runs, it logs and falls back to delayInit, which removes it from
     * mainHandler.
     */
    private val timeout = Runnable {
        Logger.logWarn("SensorDataInitTask") { "initSensorData timeout" }
        delayInit()
    }

    /**
     * Only queues the work; nothing reaches the SDK until permission is granted.
     */
    override fun init(application: Application) {
        // 只有在获得隐私权限后才初始化
        PrivacyController.whenPermissionGranted {
            initSdk(application)
        }
    }

    /**
     * This is the PrivacyListener callback, registered at the end of initSdk. It overwrites the
     * is_new_device super property that initSdk first set.
     */
    override fun onNewDevice(newDevice: Boolean) {
        val properties = JSONObject().apply {
            put("is_new_device", newDevice.boolToInt())
        }
        SensorsDataAPI.sharedInstance().registerSuperProperties(properties)
    }

    /**
     * Both kinds of login take the same path into delayInit.
     */
    override fun onFormalLogin(loginType: LoginFrom, userData: UserBean) {
        delayInit()
    }

    override fun onLogin(loginType: LoginFrom, userData: UserBean) {
        delayInit()
    }

    /**
     * Removes the pending timeout and unregisters this listener, so another login cannot trigger
     * it again. It then queues initSdk, which does nothing if the SDK has already started.
     */
    private fun delayInit() {
        mainHandler.removeCallbacks(timeout)
        AccountManager.removeListener(this)
        PrivacyController.whenPermissionGranted {
            initSdk(AppHolder.application)
        }
    }


    // ==================== 登录状态同步 ====================

    /**
     * 发送登录状态
     */
    private fun sendLoginStatus(status: Int) {
        // Values used in this class: 0 after logout, 1 for login, 2 for formal login.
        val properties = JSONObject().apply {
            put("login_status", status)
        }
        SensorsDataAPI.sharedInstance().registerSuperProperties(properties)
    }

    /**
     * OAID 就绪后设置公共属性并同步登录状态
     */
    private fun setupSensorsData(oaid: String) {
        // 设置公共属性
        val commonId= JSONObject().apply {
            // The oaid value comes from PrivacyController.whenOaidReady.
            put("oaid", oaid)
            put("android_id", PrivacyController.androidIdOrEmpty)
        }
        SensorsDataAPI.sharedInstance().registerSuperProperties(commonId)

        // 处理延迟深度链接
        if (AppStateChecker.isForeground()) {
            // The deferred deep link is only requested while the app is in the foreground.
            SensorsDataAPI.sharedInstance().requestDeferredDeepLink(JSONObject().apply {
                put("tid", "tps")  // 渠道字段
            })
        }
        // 设置事件回调
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(TrackEventRegistry)
        // 同步当前登录状态
        if (AccountManager.checkLogin()) {
            // checkLogin is tested first, so a user who is both logged in and formal is reported
            // as status 1.
            sendLoginStatus(1)
            // 已登录用户，设置登录 ID
            SensorsDataAPI.sharedInstance().loginWithKey("\$identity_login_id", AccountManager.userTransform.value?.userId ?: "")
        } else if (AccountManager.isFormalUser()) {
            sendLoginStatus(2)
            // 正式用户，使用正式用户 ID
            SensorsDataAPI.sharedInstance().loginWithKey(
                "\$identity_login_id",
                if (AccountManager.checkLogin() && AccountManager.isFormalUser()) AccountManager.userTransform.value?.userId else null
            )
        }

        // 监听登录状态变化
        AccountManager.addListener(object : AccountListener {
            // This listener is added each time setupSensorsData runs and keeps login_status and
            // the login id current after setup.
            override fun onLogout(from: LogoutFrom, beforeLogout: UserBean) {
                sendLoginStatus(0)
            }

            override fun onFormalLogin(from: LoginFrom, user: UserBean) {
                sendLoginStatus(2)
                SensorsDataAPI.sharedInstance().loginWithKey("\$identity_login_id", user.userId)
            }

            override fun onLogin(from: LoginFrom, user: UserBean) {
                sendLoginStatus(1)
                SensorsDataAPI.sharedInstance().loginWithKey("\$identity_login_id", user.userId)
            }
        })
        Event.clearEvents()
    }

    /**
     * 初始化神策 SDK
     */
    private fun initSdk(application: Application) {
        // The log comes before the guard, so every call is logged, including ones that return
        // early.
        Logger.logWarn("SensorDataInitTask") { "initSensorData" }
        if (init) return
        init = true
        // For example, creditType 0 selects reporterBackupUrl, while -1, 1 or 2 select
        // reporterUrl.
        val creditCombo = ClaymoreServiceLoader.loadFirst(CreditCombo::class.java)
        val creditType = creditCombo.getCreditType()

        val reporter = when (creditType) {
            -1, 1, 2 -> reporterUrl
            else -> reporterBackupUrl
        }
        // 创建配置
        val options = SAConfigOptions(sensorsDataUrl, reporter).apply {
            // 开启页面退出时间统计
            enableTrackPageLeave(true, true)
            // 关闭 SDK 内部日志
            enableLog(false)
            // 开启页面崩溃信息采集
            enableTrackAppCrash()
            // 开启全埋点：启动、退出、页面浏览
            setAutoTrackEventType(
                SensorsAnalyticsAutoTrackEventType.APP_START or
                    SensorsAnalyticsAutoTrackEventType.APP_END or
                    SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN
            )
            // 开启渠道转化指标统计
            enableAutoAddChannelCallbackEvent(true)
            // 设置广告渠道的归因监测链接（用于监听广告点击事件）
            setCustomAdChannelUrl("https://sat-b0.sensorsdata.cn")

            // 设置 App 前后台状态识别策略
            setAppFontBackStatusChecker(AppForegroundStatusChecker())
            enableLog(false)
        }
        // 初始化神策 SDK
        SensorsDataAPI.startWithConfigOptions(application, options)
        // sharedInstance is only used after startWithConfigOptions has run with these options.
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen()

        // A channel of "local_test" gives "debug"; any other channel gives "online".
        val packageType= if(AppHolder.app.channel=="local_test")
            "debug" else "online"
        // 设置公共参数
        try {
            // Any exception while building or registering these properties is printed and skipped,
            // so startup continues.
            val properties = JSONObject().apply {
                put("anonymous_id", SensorsDataAPI.sharedInstance().getAnonymousId())
                put("packageType", packageType)
                put("is_new_device", PrivacyController.isNewDevice.boolToInt())
            }
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Registered only after the SDK has started, so onNewDevice can use sharedInstance.
        PrivacyController.addListener(this@SensorDataInitTask)
        // 等待 OAID 就绪后再设置公共属性
        PrivacyController.whenOaidReady {
            setupSensorsData(it)
        }
    }
}
