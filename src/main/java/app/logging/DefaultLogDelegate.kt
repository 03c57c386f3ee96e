/*
 * Implements the log backend by forwarding each level-specific call to LogDispatcher.log with the
 * matching LogLevel and the caller's tag, config and arguments. Only errorWithThrowable passes a
 * throwable; the other methods pass null, so the dispatcher takes its plain tree call rather than
 * the throwable one. newBuffer hands out a new JsonLogger on every call.
 */
package app.logging

import app.log.LogLevel
import app.log2.JsonLogger
import com.garsaren.blackbox.logger.LogConfig

class DefaultLogDelegate : LogBackend {
    override fun verbose(tag: String?, message: String, config: LogConfig?, vararg args: Any?) {
        LogDispatcher.log(LogLevel.VERBOSE, tag, message, null, config, *args)
    }

    override fun debug(tag: String?, message: String, config: LogConfig?, vararg args: Any?) {
        LogDispatcher.log(LogLevel.DEBUG, tag, message, null, config, *args)
    }

    override fun info(tag: String?, message: String, config: LogConfig?, vararg args: Any?) {
        LogDispatcher.log(LogLevel.INFO, tag, message, null, config, *args)
    }

    override fun warn(tag: String?, message: String, config: LogConfig?, vararg args: Any?) {
        LogDispatcher.log(LogLevel.WARN, tag, message, null, config, *args)
    }

    override fun error(tag: String?, message: String, config: LogConfig?, vararg args: Any?) {
        LogDispatcher.log(LogLevel.ERROR, tag, message, null, config, *args)
    }

    override fun errorWithThrowable(
        tag: String?,
        e1: Throwable?,
        message: String,
        config: LogConfig?,
        vararg args: Any?
    ) {
        // Uses the same ERROR level as error(), so the non-null throwable is the only thing that
        // separates the two routes.
        LogDispatcher.log(LogLevel.ERROR, tag, message, e1, config, *args)
    }

    override fun newBuffer(): JsonLogger {
        return app.log2.JsonLogger()
    }
}
