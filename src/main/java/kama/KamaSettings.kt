/*
 * Keeps two persisted flags in the KamaManager repository as delegated properties:
 * hasUpdateConfig, an Int that defaults to 0, and hasLaunchOptimize, which defaults to false.
 */
package kama

import app.base.ServiceLocator

object KamaSettings {
    private val kamaStorage by lazy { ServiceLocator.getRepo("KamaManager") }
    fun getStorage() = kamaStorage
    private val updateConfigFlag = getStorage().createProperty("has_update_bundle_config", Int::class.java, 0)
    var hasUpdateConfig by updateConfigFlag

    private val launchOptimizeFlag = getStorage().createProperty("has_launch_optimize", Boolean::class.java, false)
    var hasLaunchOptimize by launchOptimizeFlag

}
