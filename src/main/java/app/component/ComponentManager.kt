package app.component

import android.util.Log
import app.component.config.ComponentConfig

/**
 * Holds the configuration the app installs at start-up; installing again replaces it.
 */
object ComponentManager {
    /**
     * Volatile, so a thread that reads config sees the latest install without locking.
     */
    @Volatile
    var config: ComponentConfig? = null
        private set

    fun install(config: ComponentConfig) {
        this.config = config
        config.log(Log.INFO, "ComponentManager", "installed, maxFileSize=${config.maxFileSize} maxFiles=${config.maxFiles}")
    }
}
