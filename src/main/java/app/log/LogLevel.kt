package app.log

import android.util.Log

/**
 * Log levels, each carrying the android.util.Log priority it is written with.
 */
enum class LogLevel(val priority: Int) {
    /**
     * Listed from lowest to highest priority; LogLevels.fromPriority relies on this order.
     */
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR)
}
