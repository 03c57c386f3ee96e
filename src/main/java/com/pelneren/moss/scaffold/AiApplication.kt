/*
 * Supplies app-wide values to AppLifecycle consumers: environment, channel, app id, device and
 * user ids, language, region and start time. The instance registers itself with AppHolder as it is
 * constructed. Launch timing is marked with Watchdog in attachBaseContext and again in onCreate.
 * Scheme URLs are handed to the first SchemeHandler that ClaymoreServiceLoader returns.
 */
package com.pelneren.moss.scaffold

import account2.AccountManager
import android.app.Application
import android.content.Context
import app.AppHolder
import app.lifecycle.AppLifecycle
import app.log.Logger
import app.sequence.ClaymoreServiceLoader
import app.init.ApplicationHook
import app.util.countryCode
import app.util.debounce
import app.util.languageCode
import app.util.setWebViewDataDirectorySuffix
import app.watchdog.Watchdog
import com.tencent.vasdolly.helper.ChannelReaderUtil
import com.pelneren.moss.common.util.ResourceUtils
import privacy2.PrivacyController
import router.api.SchemeHandler

public class AiApplication : Application(), AppLifecycle {
    private val applicationHook: ApplicationHook = ApplicationHook()

    override fun attachBaseContext(base: Context?) {
        // The WebView data directory suffix is set from the base context before
        // super.attachBaseContext runs.
        base?.let(::setWebViewDataDirectorySuffix)
        super.attachBaseContext(base)
        // This names application_init_duration as the pending phase, and onCreate later starts
        // that same phase, so the two calls must stay paired by name.
        Watchdog.startEventTrace("rd_app_launch")
        Watchdog.setEventPhase("rd_app_launch", "application_init_duration")
    }

    override val onlineEnv: Boolean = true

    /**
     * Kept as a Lazy, so the channel is computed on first read, such as the describeCreateState
     * call in onCreate. defaultChannel always returns gp.
     */
    private val channelLazy: Lazy<String> = lazy { defaultChannel(this) }

    override val channel: String by channelLazy

    override val appId: Int = 3001

    override val deviceId: String
        get() = PrivacyController.deviceIdOrEmpty

    override val application: Application
        get() = this

    /**
     * Both user ids read userTransform only when checkLogin is true. When the user is logged out
     * or the value is null, the result is an empty string.
     */
    override val realUserId: String
        get() = (AccountManager.checkLogin().takeIf { it }?.let { AccountManager.userTransform.value }?.realUserIdValue).orEmpty()

    override val isLoggedIn: Boolean
        get() = AccountManager.checkLogin()

    override val userId: String
        get() = (AccountManager.checkLogin().takeIf { it }?.let { AccountManager.userTransform.value }?.userId).orEmpty()

    val supportedLanguages: List<String> = listOf("en", "ko")

    /**
     * Only en and ko pass through. Any other code, for example ja, becomes en.
     */
    override val language: String
        get() = languageCode.takeIf { supportedLanguages.contains(it) } ?: "en"

    override val regionCode: String
        get() = countryCode.orEmpty()

    override val startTime: Long = System.currentTimeMillis()

    /**
     * log sends each message through this debounce wrapper, which then calls
     * ResourceUtils.writeLog.
     */
    val logSink: (String) -> Unit = debounce { message -> logMessage(this@AiApplication, message) }

    /**
     * Runs in the constructor, before the framework calls attachBaseContext and onCreate, so
     * AppHolder already holds this instance early in startup.
     */
    init {
        AppHolder.register(this@AiApplication)
    }

    override fun log(message: String) {
        logSink(message)
    }

    override fun handleScheme(context: Context, url: String) {
        ClaymoreServiceLoader.loadFirst(SchemeHandler::class.java).handleScheme(context, url)
    }

    override fun onCreate() {
        super.onCreate()
        Logger.logDebug("AiApplication") { describeCreateState(this) }
        // The hook runs after super.onCreate and before the launch phase moves on to
        // home_show_duration.
        applicationHook.onApplicationCreate(this)
        Watchdog.startEventPhase("rd_app_launch", "application_init_duration")
        Watchdog.setEventPhase("rd_app_launch", "home_show_duration")
    }

    private companion object {
        fun describeCreateState(application: AiApplication) = "onCreate=> onlineEnv:" + application.onlineEnv + " ch:" + application.channel

        fun logMessage(application: AiApplication, message: String) {
            ResourceUtils.writeLog(application, message)
        }

        fun defaultChannel(application: AiApplication) = "gp"

        // Not used: the channel is fixed to "gp" above.
        fun readChannel(application: AiApplication): String = ChannelReaderUtil.getChannel(application)
    }
}
