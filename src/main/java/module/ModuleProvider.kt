package module

import app.base.ModuleApi

/**
 * A module the start-up registers with MultiplatformService, resolved through the service loader.
 */
interface ModuleProvider {
    /**
     * The configured module, or null when it should not be registered.
     */
    fun getModule(): ModuleApi<*>?
}
