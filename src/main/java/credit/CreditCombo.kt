package credit

import app.init.AppInitHook

/**
 * The build's start-up set, resolved through the service loader: the start-up tasks that run
 * before the loader's own AppInitHook services, and the build type that picks report hosts.
 */
interface CreditCombo {
    /**
     * -1, 1 and 2 are release builds; any other value is a test build.
     */
    fun getCreditType(): Int

    /**
     * Tasks listed here run ahead of the loader's own AppInitHook services.
     */
    fun hooks(): List<AppInitHook>
}
