package app.logging

import app.log2.JsonLogger
import com.garsaren.blackbox.logger.LogConfig

/**
 * Where log calls end up; DefaultLogDelegate hands them to the planted log trees.
 */
interface LogBackend {
    /**
     * To pass args, give config first (null is allowed). The argument right after message is
     * always taken as config.
     */
    fun verbose(tag: String?, message: String, config: LogConfig? = null, vararg args: Any?)

    fun debug(tag: String?, message: String, config: LogConfig? = null, vararg args: Any?)

    fun info(tag: String?, message: String, config: LogConfig? = null, vararg args: Any?)

    fun warn(tag: String?, message: String, config: LogConfig? = null, vararg args: Any?)

    fun error(tag: String?, message: String, config: LogConfig? = null, vararg args: Any?)

    /**
     * e1 is logged alongside message and may be null.
     */
    fun errorWithThrowable(tag: String?, e1: Throwable?, message: String, config: LogConfig? = null, vararg args: Any?)

    /**
     * A logger for JSON messages.
     */
    fun newBuffer(): JsonLogger
}
