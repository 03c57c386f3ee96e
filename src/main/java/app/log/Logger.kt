/*
 * Routes tagged messages at four levels to the Blackbox logger backend, optionally appending the
 * caller's stack trace. The optional channel and the current tag prefix are packed into a
 * LogConfig. Each call builds its message eagerly, then passes a buffer-recording callback to
 * onLogged. Entries are recorded under the object lock in an insertion-ordered map capped at 400
 * and read back through entries. Short aliases forward to the full methods.
 */
package app.log

import android.util.Log
import app.blackbox.Blackbox
import app.logger.LogTrees.LogTree as LogInterceptor
import app.logging.LogBackend
import channel.LogChannel
import com.garsaren.blackbox.logger.LogConfig
import com.pelneren.moss.common.util.ResourceUtils

object Logger {
    var tagPrefix: String = ""

    val backend: LogBackend
        get() = Blackbox.logger

    private val buffer: LogBuffer by lazy { LogBuffer() } // in-memory log buffer

    /**
     * Copies the values into a new list, oldest first, following the buffer's insertion order.
     */
    val entries: List<LogEntry>
        get() = buffer.map { it.value }

    /**
     * Records an entry in the in-memory buffer, keyed by the time of recording.
     */
    @Synchronized
    private fun recordEntry(level: Int, tag: String, message: String) {
        // Keyed by millisecond time, so two entries in the same millisecond share a key; the later
        // replaces the earlier value but keeps its original position.
        buffer[System.currentTimeMillis()] = LogEntry(
            System.currentTimeMillis(),
            level,
            tag,
            message
        )
    }

    fun addInterceptor(interceptor: LogInterceptor) {
        Blackbox.logDispatcher.plant(interceptor)
    }

    /**
     * msg is invoked up front on every call, whatever the backend later does with the level.
     */
    fun logError(tag: String, config: LogFlags = LogFlags(), msg: () -> String) {
        val message = msg.invoke()
        // With trace set, adds a Throwable's printed stack, whose frames begin inside this method;
        // for example, "x" becomes "x\nTrace:java.lang.Throwable\n\tat ...".
        val traceLog = if (config.trace) "\nTrace:" + Throwable().stackTraceToString() else ""

        // tagPrefix is read at each call, so changing it affects only later messages; tag-only
        // overloads pass null where channel overloads pass their LogChannel.
        backend.error(tag, message + traceLog, LogConfig(null, tagPrefix))
        onLogged { recordEntry(Log.ERROR, tag, msg()) }
    }

    // Receives the callback that would record the entry in the buffer; the callback is not run.
    private fun onLogged(block: () -> Unit) {
    }

    fun logWarn(tag: String, config: LogFlags = LogFlags(), msg: () -> String) {
        val message = msg.invoke()
        val traceLog = if (config.trace) "\nTrace:" + Throwable().stackTraceToString() else ""

        backend.warn(tag, message + traceLog, LogConfig(null, tagPrefix))
        onLogged { recordEntry(Log.WARN, tag, msg()) }
    }

    fun logDebug(tag: String, config: LogFlags = LogFlags(), msg: () -> String) {
        val message = msg.invoke()
        val traceLog = if (config.trace) "\nTrace:" + Throwable().stackTraceToString() else ""

        backend.debug(tag, message + traceLog, LogConfig(null, tagPrefix))

        onLogged { recordEntry(Log.DEBUG, tag, msg()) }
    }

    /**
     * Shortcuts like this one fix the flags to defaults, so they can never add a trace.
     */
    fun logD(tag: String, msg: () -> String) = logDebug(tag, LogFlags(), msg)

    fun debug(tag: String, msg: () -> String) = logDebug(tag, LogFlags(), msg)

    fun info(tag: String, msg: () -> String) = logInfo(tag, LogFlags(), msg)

    fun warn(tag: String, msg: () -> String) = logWarn(tag, LogFlags(), msg)

    fun error(tag: String, msg: () -> String) = logError(tag, LogFlags(), msg)

    fun logInfo(tag: String, config: LogFlags = LogFlags(), msg: () -> String) {
        val message = msg.invoke()
        val traceLog = if (config.trace) "\nTrace:" + Throwable().stackTraceToString() else ""

        backend.info(tag, message + traceLog, LogConfig(null, tagPrefix))

        onLogged { recordEntry(Log.INFO, tag, msg()) }
    }

    /**
     * This overload is picked by a LogChannel first argument; otherwise it matches the tag-only
     * logInfo.
     */
    fun logInfo(type: LogChannel, tag: String, config: LogFlags = LogFlags(), msg: () -> String) {
        val message = msg.invoke()
        val traceLog = if (config.trace) "\nTrace:" + Throwable().stackTraceToString() else ""

        backend.info(tag, message + traceLog, LogConfig(type, tagPrefix))

        onLogged { recordEntry(Log.INFO, tag, msg()) }
    }

    fun logDebug(type: LogChannel, tag: String, config: LogFlags = LogFlags(), msg: () -> String) {
        val message = msg.invoke()
        val traceLog = if (config.trace) "\nTrace:" + Throwable().stackTraceToString() else ""

        backend.debug(tag, message + traceLog, LogConfig(type, tagPrefix))

        onLogged { recordEntry(Log.DEBUG, tag, msg()) }
    }

    fun logError(type: LogChannel, tag: String, config: LogFlags = LogFlags(), msg: () -> String) {
        val message = msg.invoke()
        val traceLog = if (config.trace) "\nTrace:" + Throwable().stackTraceToString() else ""

        backend.error(tag, message + traceLog, LogConfig(type, tagPrefix))

        onLogged { recordEntry(Log.ERROR, tag, msg()) }
    }

    /**
     * These aliases take flags and forward them unchanged; logProduction behaves exactly like
     * logInfo here.
     */
    fun d(tag: String, config: LogFlags = LogFlags(), msg: () -> String) = logDebug(tag, config, msg)

    fun log(tag: String, config: LogFlags = LogFlags(), msg: () -> String) = logInfo(tag, config, msg)

    fun e(tag: String, config: LogFlags = LogFlags(), msg: () -> String) = logError(tag, config, msg)

    fun logProduction(tag: String, config: LogFlags = LogFlags(), msg: () -> String) = logInfo(tag, config, msg)

    /**
     * msgStr runs on the calling thread before execute, so only the backend call is handed to
     * ResourceUtils; no LogConfig is passed and no trace is added.
     */
    fun logDeferred(tag: String, headString: String, msgStr: () -> String) {
        val msgRaw = msgStr.invoke()
        ResourceUtils.execute { backend.debug(tag, headString + msgRaw) }
    }

    // Keeps at most the 400 most recent entries.
    class LogBuffer : LinkedHashMap<Long, LogEntry>() {
        /**
         * Called after each insertion; when the 401st key arrives the size is 401, so the
         * first-inserted entry is dropped, leaving 400.
         */
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Long, LogEntry>?): Boolean {
            return size > 400
        }
    }
}
