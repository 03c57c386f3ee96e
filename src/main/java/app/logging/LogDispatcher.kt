/*
 * Routes log calls into LogTrees and manages which trees are planted. init stores the InitConfig
 * and uproots every tree. getDelegate later plants a debug console tree only while no tree is
 * planted and debug is set. log picks a tagged or untagged call, with or without a throwable, and
 * logJson formats JSON into lines before passing them to log.
 */
package app.logging

import app.log.LogLevel
import android.content.Context
import app.blackbox.InitConfig
import app.log2.JsonFormatter
import app.logger.LogTrees
import app.logger.LogTrees.LogTree
import app.logger.LogTrees.DebugConsoleTree
import app.logger.SessionHolder
import com.garsaren.blackbox.logger.LogConfig

object LogDispatcher : OfflineConfig {

    private val defaultDelegate: LogBackend = DefaultLogDelegate()

    private var config: InitConfig? = null

    fun getDelegate(): LogBackend {

        // The tree is planted only while no tree is planted and debug is true; before init runs,
        // config is null, so nothing is planted.
        if (treeCount == 0) {
            if (config?.debug == true) {
                LogTrees.plant(DebugConsoleTree())
            }
        }

        return defaultDelegate
    }

    fun init(context: Context, config: InitConfig) {
        this.config = config
        // Clearing after the config is stored means the next getDelegate call decides afresh
        // whether to plant the debug tree.
        clear()
    }

    override fun plant(tree: LogTree) = LogTrees.plant(tree)

    override fun uproot(tree: LogTree) =
        LogTrees.uproot(tree)

    override fun clear() = LogTrees.uprootAll()

    override val treeCount: Int
        get() = LogTrees.treeCount

    override val trees: List<LogTree>
        get() = LogTrees.forest()

    override fun flush() {
        SessionHolder.session?.flush()
    }

    /**
     * Logs through the planted trees, tagged when a tag is given; failures are swallowed.
     */
    fun log(
        level: LogLevel,
        tag: String?,
        message: String,
        e1: Throwable? = null,
        config: LogConfig? = null,
        vararg args: Any?,
    ) {

        val priority = level.priority

        try {
            if (tag != null) {
                if (e1 != null) {
                    LogTrees.tag(tag).logWithThrowable(priority, e1, message, config, *args)
                } else {
                    LogTrees.tag(tag).log(priority, message, config, *args)
                }
            } else {
                if (e1 != null) {
                    LogTrees.logWithThrowable(priority, e1, message, config, *args)
                } else {
                    LogTrees.log(priority, message, config, *args)
                }
            }
        } catch (ignored: Exception) {
        }

    }

    fun logJson(
        level: LogLevel,
        tag: String?,
        headString: String,
        jsonString: String,
        config: LogConfig?
    ) {
        try {
            log(level, tag, JsonFormatter.format(tag, headString, jsonString).joinToString("\n"), null, config)
        } catch (e: Exception) {
            // If formatting throws, an ERROR entry is logged in place of the JSON; it holds the
            // exception's message and passes the exception itself.
            log(LogLevel.ERROR, tag, "Failed to format JSON log: ${e.message}", e, config)
        }
    }

}
