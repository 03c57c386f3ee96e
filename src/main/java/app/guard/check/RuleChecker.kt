/*
 * noSensitiveClass is true only when no class named in config.checkClasses loads here, so an empty
 * list passes.
 */
package app.guard.check

import app.guard.host.GuardHost

class RuleChecker(
    val config: GuardHost,
) {
    fun noSensitiveClass(): Boolean {
        return config.checkClasses.none { classExists(it) }
    }

    fun classExists(className: String): Boolean {
        return try {
            Class.forName(className)
            true
        } catch (e: Exception) {
            false
        }
    }
}
