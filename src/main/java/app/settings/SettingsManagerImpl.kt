package app.settings

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.zalmevel.app.ultron.core.setting.IUltronSetting
import java.util.concurrent.ConcurrentLinkedQueue
import json.callback.JsonCallback
import kotlin.reflect.KClass
import org.json.JSONObject
import manager.SettingsManager
import settingannotation.SettingCategory
import repository.UltronRepository
import config.SettingsConfig
import ultron.setting.UltronSettingsCache

/**
 * Serves one category; every setting class requested must carry a SettingCategory annotation
 * naming it.
 */
class SettingsManagerImpl(override val config: SettingsConfig) : SettingsManager {
    var settingsJson: JSONObject? = null

    // Initialize the repository and data holder
    val settingsLoader: UltronRepository = UltronRepository(config.ultron(), this)

    private val settingsHolder: UltronSettingsCache = UltronSettingsCache(this)

    // Listener management - thread-safe
    private val listeners = ConcurrentLinkedQueue<JsonCallback>()

    // Tracking for load operations
    private var lastLoadTime: Long = 0

    private val settingClasses: MutableSet<KClass<out IUltronSetting>> = mutableSetOf()

    // Main thread handler for callback dispatching
    private val mainHandler: Handler by lazy { createMainHandler() }

    /**
     * Get current settings data
     * @return JSON object containing settings or null if not loaded
     */
    override fun getSettings(): JSONObject? {
        // Reads from the repository, not settingsJson, which is set only after a load completes
        // here.
        return settingsLoader.getSetting()
    }

    /**
     * Trigger settings load operation
     * @param forceUpdate Whether to force update even if recently loaded
     */
    override fun loadSettings(forceUpdate: Boolean) {
        // Check if we should skip loading based on time and force flag
        if ((!forceUpdate
                    && (SystemClock.elapsedRealtime() - lastLoadTime < config.loadInterval()))
            || settingsLoader.isRequesting()
        ) {
            // Reached when forceUpdate is false and the last load finished under loadInterval ago,
            // or when a request is already running. Forcing never overrides a running request. For
            // example, with loadInterval 60000 and a load 20000 ms ago, the call is skipped.
            config.log(
                3, config.category(), "load settings skip. current time:" +
                        (SystemClock.elapsedRealtime() - lastLoadTime)
            )
            return
        }

        // Perform the load operation
        settingsLoader.requestSetting { data: JSONObject -> this.onSettingsLoaded(data) }
    }

    override fun <T : IUltronSetting> getSetting(settingClz: KClass<out IUltronSetting>): T {
        // Each class is checked once; after it passes it is remembered and not checked again. A
        // class without the annotation fails the check.
        val contains = settingClasses.contains(settingClz)
        if (!contains) {
            val category = config.category()
            val categoryAnnotation =
                settingClz.annotations.find { it is SettingCategory } as SettingCategory?
            if (category != categoryAnnotation?.category) {
                throw IllegalArgumentException("category not match")
            }
        }
        if (!contains) {
            settingClasses.add(settingClz)
        }
        // The cast is unchecked, so a wrong T fails where the result is used.
        return settingsHolder.getSetting(settingClz) as T
    }

    /**
     * Add a listener for settings updates
     * @param listener The listener to add
     */
    override fun addUpdateListener(listener: JsonCallback) {
        config.log(3, config.category(), "addSettingUpdateListener thread: " + Thread.currentThread().name)
        // Repeated adds are ignored, so each listener gets one call per update.
        if (listeners.contains(listener)) {
            return
        }

        listeners.add(listener)

        // Immediately notify if we have data
        val json = this.settingsJson
        // Loaded data is delivered at once on the calling thread, not through the main handler.
        if (json != null) {
            listener.onJsonReceived(json)
        }
    }

    /**
     * Remove a previously added listener
     * @param listener The listener to remove
     */
    override fun removeUpdateListener(listener: JsonCallback) {
        config.log(3, config.category(), "removeUpdateListener thread: " + Thread.currentThread().name)
        listeners.remove(listener)
    }

    // ==================== Private Implementation ====================
    /**
     * Callback when settings are loaded
     */
    private fun onSettingsLoaded(data: JSONObject) {
        // Stamped on completion, so the skip interval counts from the last finished load.
        lastLoadTime = SystemClock.elapsedRealtime()
        // The holder and settingsJson are updated before listeners are posted, so callbacks see
        // the new values.
        settingsHolder.updateAll(data)
        this.settingsJson = data

        // Notify all listeners
        mainHandler.post { this.notifyListeners(data) }
    }

    /**
     * Notify all registered listeners of data update
     */
    private fun notifyListeners(data: JSONObject) {
        config.log(3, config.category(), "loadSettings update thread: " + Thread.currentThread().name)

        // Iteration is weakly consistent, so listeners may be added or removed during dispatch
        // without an exception.
        for (listener in listeners) {
            listener.onJsonReceived(data)
        }
    }

    /**
     * Create and initialize the main thread handler
     */
    private fun createMainHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
