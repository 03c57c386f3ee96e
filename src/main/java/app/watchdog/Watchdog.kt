/*
 * Gates event tracing, FPS reporting and network reporting behind the config given to init, and
 * runs a recurring health probe on the main looper. init posts the first check ten minutes later,
 * and each check then reposts itself thirty minutes on. Each report method tests debug mode plus a
 * level check built from its own config field, then forwards to DurationTracker,
 * FpsTrackerRegistry or the config's listener.
 */
package app.watchdog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.fps.FpsHost
import app.fps.FpsTrackerRegistry
import app.netlog.ResponseLogInterceptor
import app.tracking.DurationTracker
import health.HealthProbe
import java.util.concurrent.ExecutorService
import okhttp3.Interceptor
import settings.OfflineConfig

object Watchdog {
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    val TAG = "KrisssWatchdogApi"
    var listener: EventListener2? = null
    private val threshold: Int = OfflineConfig.instance.getThreshold(100)
    var config: Config? = null


    /**
     * 初始化 → 首次检查 → 周期性检查
     */
    fun init(initConfig: Config) {
        // Each call starts its own self-reposting check chain.
        config = initConfig
        listener = initConfig.listener
        scheduleInitialCheck()
    }

    private fun scheduleInitialCheck() {
        handler.postDelayed({ performHealthCheck() }, CHECK_INTERVAL_MS)
    }

    private fun performHealthCheck() {
        // The probe runs only when debug mode is on and the trace level check is true; the next
        // check is scheduled either way.
        if (!isFeatureEnabled() || !isTraceLevelBlocked()) {
            performPeriodicCheck()
            return
        }

        HealthProbe.probe(config?.context)

        performPeriodicCheck()
    }

    private fun performPeriodicCheck() {
        handler.postDelayed({ performHealthCheck() }, HEALTH_CHECK_INTERVAL_MS)
    }

    /** 上报事件 */
    fun reportEvent(eventName: String, extraParams: MutableMap<String, Any> = mutableMapOf()) {
        // Returns early only when debug mode is off and the block level check is true; the other
        // tracing methods use the same gate.
        if (!isFeatureEnabled() && isConfigLevelBlocked()) return
        DurationTracker.endTracking(eventName, extraParams)
    }

    fun reportSimpleEvent(eventName: String) {
        if (!isFeatureEnabled() && isConfigLevelBlocked()) return
        DurationTracker.pauseTracking(eventName)
    }

    fun setEventPhase(eventName: String, phase: String) {
        if (!isFeatureEnabled() && isConfigLevelBlocked()) return
        DurationTracker.endPhase(eventName, phase)
    }

    fun startEventPhase(eventName: String, phase: String) {
        if (!isFeatureEnabled() && isConfigLevelBlocked()) return
        DurationTracker.startPhase(eventName, phase)
    }

    fun finishEvent(eventName: String) {
        if (!isFeatureEnabled() && isConfigLevelBlocked()) return
        DurationTracker.resumeTracking(eventName)
    }

    fun startEventTrace(eventName: String): String {
        // When gated, the name is returned unchanged.
        if (!isFeatureEnabled() && isConfigLevelBlocked()) return eventName
        return DurationTracker.startTracking(eventName)
    }

    fun reportNetworkInfo(params: Map<String, Any>) {
        // Needs debug mode on and the network level check true, and sends through the config's
        // listener rather than the listener field.
        if (!isFeatureEnabled() || !isNetworkLevelBlocked()) return
        config?.listener?.onEvent("tech_network_info", params)
    }

    fun reportFps(host: FpsHost) {
        if (!isFeatureEnabled() && isReportLevelBlocked()) return
        // Uses 20 seconds when config or its interval is null.
        FpsTrackerRegistry.registerTracker(host, config?.reportIntervalSeconds ?: 20)
    }

    internal fun log(level: Int, tag: String, msg: () -> String) {
        if (config?.isLogEnabled != true) return
        // msg() runs only after the enabled check, so disabled logging builds no string.
        config?.log(level, tag, msg())
    }

    /** log.d 快捷调用 */
    internal fun logDebug(msg: () -> String) {
        log(Log.DEBUG, TAG, msg)
    }

    private fun isFeatureEnabled() = config?.isDebugMode ?: false

    private fun isLevelBlocked(configLevel: Int?): Boolean {
        val level = configLevel ?: 0
        // && binds before ||: with threshold 100, level 150 is blocked, while level 0 is blocked
        // only when isDefaultLogBlocked is false, which needs a config whose isPluginEnabled is
        // false.
        return level != 0 && level >= threshold || !isDefaultLogBlocked
    }

    internal fun getAllInterceptors(): List<Interceptor> = listOf(
        ResponseLogInterceptor()
    )

    internal val isDefaultLogBlocked: Boolean get() = config?.isPluginEnabled ?: true

    private fun isConfigLevelBlocked(): Boolean = isLevelBlocked(config?.blockLevel)

    private fun isReportLevelBlocked(): Boolean = isLevelBlocked(config?.samplingRate)

    private fun isTraceLevelBlocked(): Boolean = isLevelBlocked(config?.maxLevel)

    private fun isNetworkLevelBlocked(): Boolean = isLevelBlocked(config?.logLevel)

    private const val CHECK_INTERVAL_MS = 10 * 60 * 1000L // 10 minutes

    private const val HEALTH_CHECK_INTERVAL_MS = 30 * 60 * 1000L // 30 minutes

    /**
     * The members are declared in [WatchdogConfig], in getter form, as the app implements them.
     */
    interface Config : WatchdogConfig

    fun interface EventListener2 {
        fun onEvent(name: String, eventMap: Map<String, Any?>)
    }
}
