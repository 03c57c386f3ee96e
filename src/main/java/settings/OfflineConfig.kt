package settings

import app.settings.UltronRegistry
import com.tencent.mmkv.MMKV

/**
 * Thresholds read from the remote common config; a key the config doesn't carry, a config not
 * loaded yet, or a read before storage is initialized (the watchdog starts in attachBaseContext)
 * gives the caller's default.
 */
class OfflineConfig private constructor() {

    /** Sampling threshold of watchdog reports ("watchdog_threshold" in the common config). */
    fun getThreshold(default: Int): Int =
        if (MMKV.getRootDir() == null) default
        else UltronRegistry.findByCategory("common_config")?.getSettings()?.optInt("watchdog_threshold", default) ?: default

    /**
     * The private constructor leaves this as the only instance.
     */
    companion object {
        /**
         * Makes the getter static for Java callers, read as OfflineConfig.getInstance().
         */
        @JvmStatic
        val instance: OfflineConfig = OfflineConfig()
    }
}
