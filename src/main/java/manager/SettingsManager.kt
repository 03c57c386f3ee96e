package manager

import com.zalmevel.app.ultron.core.setting.IUltronSetting
import config.ConfigSource
import json.callback.JsonCallback
import org.json.JSONObject
import kotlin.reflect.KClass

/**
 * The settings of one config category (app.settings.SettingsManagerImpl): its source, the current
 * JSON, loading, typed setting objects and update listeners.
 */
interface SettingsManager {
    val config: ConfigSource

    /** The current JSON of the category, null until one was loaded or stored. */
    fun getSettings(): JSONObject?

    fun loadSettings(forceUpdate: Boolean)

    /**
     * Nothing in the signature ties T to settingClz, so the caller must name the type that
     * settingClz stands for.
     */
    fun <T : IUltronSetting> getSetting(settingClz: KClass<out IUltronSetting>): T

    fun addUpdateListener(listener: JsonCallback)

    fun removeUpdateListener(listener: JsonCallback)

    /** Read as `json` by the config readers. */
    val json: JSONObject?
        get() = getSettings()

    /** Same as [getSetting], under the name its readers call. */
    fun <T : IUltronSetting> get(settingClz: KClass<out IUltronSetting>): T = getSetting(settingClz)

    /**
     * Both pairs only forward, so a listener added under either name is removed under either.
     */
    fun addListener(listener: JsonCallback) = addUpdateListener(listener)

    fun removeListener(listener: JsonCallback) = removeUpdateListener(listener)
}
