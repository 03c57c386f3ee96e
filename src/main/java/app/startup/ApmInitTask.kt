/*
 * Sets up the Watchdog APM monitor at startup from the ApmConfig in the app settings of the first
 * PrivacyManager service. ApmWatchdogConfig copies the config values into fields once, at
 * construction, and returns them through the Watchdog.Config getters. Watchdog log lines are
 * routed to Logger by level, and Watchdog events go through ApmEventReporter, which turns each one
 * into an analytics event.
 */
package app.startup

import android.app.Application
import android.content.Context
import android.util.Log
import app.AppHolder
import app.event.Event
import app.executor2.AppDispatchers
import app.init.AppInitHook
import app.log.Logger
import app.sequence.ClaymoreServiceLoader
import config.bean.ApmConfig
import app.watchdog.Watchdog
import kotlinx.coroutines.asExecutor
import privacy.PrivacyManager
import java.util.concurrent.ExecutorService

class ApmInitTask : AppInitHook {
    override fun init(application: Application) {
        // The settings are read once here; since the config copies their values at construction, a
        // later change to apmConfig is not seen by Watchdog.
        val settingResponse = ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java).appSetting
        Watchdog.init(ApmWatchdogConfig(application, settingResponse.apmConfig))
    }

    private class ApmWatchdogConfig(application: Application, apmConfig: ApmConfig): Watchdog.Config {
        private val context: Context = application
        /**
         * Debug mode is on in any non-overseas build, and in overseas builds only when
         * apmConfig.enable is set; for example, overseas with enable false gives false.
         */
        private val debug: Boolean = apmConfig.enable || !AppHolder.isOverseas
        private val plugin: Boolean = AppHolder.isOverseas
        private val maxLevel: Int = apmConfig.durationTrackRate
        private val samplingRate: Int = apmConfig.memoryTrackRate
        private val blockLevel: Int = apmConfig.fpsTrackRate
        private val reportIntervalSeconds: Int = apmConfig.fpsCacheCount
        private val logLevel: Int = apmConfig.networkTrackRate
        private val executor: ExecutorService = AppDispatchers.io.asExecutor() as ExecutorService
        private val logEnabled: Boolean = false
        /**
         * A var, so setListener can replace the reporter; getListener always returns the current
         * one.
         */
        private var listener: Watchdog.EventListener2 = ApmEventReporter()

        override fun getContext(): Context = context
        override fun isDebugMode(): Boolean = debug
        override fun isPluginEnabled(): Boolean = plugin
        override fun getMaxLevel(): Int = maxLevel
        override fun getSamplingRate(): Int = samplingRate
        override fun getBlockLevel(): Int = blockLevel
        override fun getReportIntervalSeconds(): Int = reportIntervalSeconds
        override fun getExecutor(): ExecutorService = executor
        override fun getLogLevel(): Int = logLevel
        override fun isLogEnabled(): Boolean = logEnabled
        override fun getListener(): Watchdog.EventListener2 = listener
        override fun setListener(listener: Watchdog.EventListener2) {
            this.listener = listener
        }
        /**
         * Same level mapping as the account config; any other level matches no branch and is
         * dropped.
         */
        override fun log(level: Int, tag: String, msg: String) {
            when (level) {
                Log.DEBUG -> Logger.debug(tag) { msg }
                Log.INFO -> Logger.info(tag) { msg }
                Log.WARN -> Logger.warn(tag) { msg }
                Log.ERROR -> Logger.error(tag) { msg }
            }
        }

        /**
         * Each event is tracked without a page, using a mutable copy of its params so the caller's
         * map is not changed; the debug log line is written only outside overseas builds.
         */
        private class ApmEventReporter : Watchdog.EventListener2 {
            override fun onEvent(eventName: String, eventParams: Map<String, Any?>) {
                Event(eventName, eventParams.toMutableMap()).trackWithoutPage()
                if (!AppHolder.isOverseas) {
                    Logger.logDebug(Watchdog.TAG) { "eventName:$eventName,eventParams:$eventParams" }
                }
            }
        }
    }
}
