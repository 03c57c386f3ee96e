package app.logging

import app.log.LogLevel

/**
 * Example: 7 (ASSERT) gives 6 (ERROR), 0 gives 2 (VERBOSE), and 4 stays 4.
 */
object LogLevels {
    /**
     * The priority of the highest level not above [priority]; below VERBOSE counts as VERBOSE,
     * above ERROR (ASSERT) as ERROR.
     */
    fun fromPriority(priority: Int): Int =
        (LogLevel.entries.lastOrNull { it.priority <= priority } ?: LogLevel.VERBOSE).priority
}
