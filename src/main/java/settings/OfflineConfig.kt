package settings

import app.settings.UltronRegistry

/**
 * Thresholds read from the remote common config; a key the config doesn't carry (or a config not
 * loaded yet) gives the caller's default.
 */
class OfflineConfig private constructor() {

    /** Sampling threshold of watchdog reports ("watchdog_threshold" in the common config). */
    fun getThreshold(default: Int): Int =
        UltronRegistry.findByCategory("common_config")?.getSettings()?.optInt("watchdog_threshold", default) ?: default

    companion object {
        @JvmStatic
        val instance: OfflineConfig = OfflineConfig()
    }
}
