/*
 * Caches one instance per setting class. The implementation is loaded by name on first request and
 * filled from the loader's current JSON. getSetting holds a lock specific to the class during the
 * lookup, so concurrent first requests for one class build a single instance while different
 * classes do not block each other. updateAll later pushes new JSON into each instance already
 * cached.
 */
package ultron.setting

import app.settings.SettingsManagerImpl
import com.zalmevel.app.ultron.core.setting.IUltronSetting
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

internal class UltronSettingsCache(private val ultron: SettingsManagerImpl) {
    private val settings: MutableMap<KClass<out IUltronSetting>, IUltronSetting> = ConcurrentHashMap()

    @Suppress("UNCHECKED_CAST")
    internal fun <T : IUltronSetting> getSetting(settingClz: KClass<out IUltronSetting>): T {
        synchronized(getLock(settingClz)) {
            val setting = settings[settingClz] ?: createInstance<T>(settingClz).also {
                settings[settingClz] = it
                // If the loader returns null, the new instance stays as newInstance built it until
                // updateAll runs.
                val settingsJson = ultron.settingsLoader.getSetting()
                settingsJson?.let { settingsJsonNotNull -> it.update(settingsJsonNotNull) }
            }
            return setting as T
        }
    }

    private fun <T : IUltronSetting> createInstance(settingClz: KClass<out IUltronSetting>): T {
        ultron.config.log(3, ultron.config.getConfigKey(), "create instance:${settingClz.qualifiedName}Ultron")

        // The implementation class is the setting's name with an "Ultron" suffix.
        val clz = Class.forName(
            "${settingClz.qualifiedName}Ultron",
            true,
            settingClz.java.classLoader
        )

        // This needs a no-argument constructor. If forName or newInstance throws, the exception
        // leaves getSetting before anything is cached, so the next call tries again.
        @Suppress("UNCHECKED_CAST")
        return clz.newInstance() as T
    }

    /* A separate lock for each setting class. */
    private val locks: MutableMap<KClass<out IUltronSetting>, Any> = ConcurrentHashMap()

    /**
     * Synchronizing on locks makes the check and the insert one step. For a new class, putIfAbsent
     * returns null and newLock is returned, so every caller gets the same lock object.
     */
    private fun getLock(settingClz: KClass<out IUltronSetting>): Any {
        synchronized(locks) {
            val lock = locks[settingClz]
            return if (lock != null) {
                lock
            } else {
                val newLock = Any()
                locks.putIfAbsent(settingClz, newLock) ?: newLock
            }
        }
    }

    /**
     * Only settings already in the cache are updated. A setting created later reads the loader's
     * JSON itself instead.
     */
    internal fun updateAll(settings: JSONObject) {
        this.settings.forEach { (_, setting) -> setting.update(settings) }
    }
}
