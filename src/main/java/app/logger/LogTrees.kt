/*
 * Sends each log line to a set of planted trees. One tree writes to logcat. Another turns lines
 * into JSON records for a Logan-backed writer. Callers go through the object's log functions,
 * which hand the line to a private forwarding tree that calls each planted tree in turn. Each tree
 * then reads its own per-thread tag, checks its enabled flag and minimum priority, formats the
 * message and writes it. The planted list is changed under a lock and published as a copied
 * snapshot, so logging threads read it without locking.
 */
package app.logger

import android.content.Context
import android.os.Build
import android.util.Log
import app.blackbox.Blackbox
import app.blackbox.DiskLogConfig
import app.logging.DefaultBizType
import channel.LogChannel
import app.log.LogLevel
import app.logging.LogLevels
import app.log.Logger
import app.logging.DefaultLogDelegate
import app.logging.LogDispatcher
import app.logging2.LoganDelegate
import com.dianping.logan.Logan
import com.dianping.logan.LoganConfig
import com.garsaren.blackbox.logger.LogConfig
import org.json.JSONObject
import java.util.NoSuchElementException
import java.util.concurrent.Executors
import java.util.regex.Pattern

object LogTrees {

    /**
     * Writes to logcat; with no explicit tag, the tag is the simple name of the first calling
     * class outside the logging classes.
     */
    class DebugConsoleTree(
        private val minLevel: LogLevel = LogLevel.VERBOSE,
        private val enabled: Boolean = true,
    ) : LogTree() {
        /**
         * Stack frames from these classes are skipped when deriving a tag, so the tag names the
         * code that called the logger rather than the logging classes themselves.
         */
        private val ignoredClassNames = listOf(
            Logger::class.java.name,
            DefaultLogDelegate::class.java.name,
            LogDispatcher::class.java.name,
            LogTree::class.java.name,
            DebugConsoleTree::class.java.name,
            allTrees.javaClass.name,
            LogTrees::class.java.name,
        )

        override fun isLoggable(): Boolean = enabled

        override fun getTag(): String {
            val explicitTag = super.getTag()
            if (explicitTag != null) return explicitTag

            // The fresh Throwable captures the current call stack, and its frames are walked from
            // the innermost outwards.
            val stackTrace = Throwable().stackTrace
            for (element in stackTrace) {
                if (!ignoredClassNames.contains(element.className)) {
                    return parseTag(element)
                }
            }
            // Reached only if every frame on the stack belongs to an ignored class.
            throw NoSuchElementException("Array contains no element matching the predicate.")
        }

        override fun shouldLog(tag: String?, priority: Int): Boolean {
            return priority >= minLevel.priority
        }

        override fun log(
            priority: Int,
            tag: String?,
            message: String,
            t: Throwable?,
            config: LogConfig?,
        ) {
            // Only messages shorter than MAX_MESSAGE_LENGTH go out in a single call; a message of
            // exactly 4000 characters or more takes the splitting path below.
            if (message.length < MAX_MESSAGE_LENGTH) {
                when (priority) {
                    Log.ASSERT -> Log.wtf(tag, message)
                    else -> Log.println(priority, tag, message)
                }
                return
            }

            // Split long messages at line breaks and at the logcat size limit.
            var index = 0
            val length = message.length
            while (index < length) {
                // Each outer pass handles one line, which runs up to the next newline or to the
                // end of the message if there is none.
                var newline = message.indexOf('\n', index)
                newline = if (newline != -1) newline else length
                do {
                    // A line longer than the limit is cut into chunks; e.g. a 9000-character
                    // message with no newline is written as parts 0-4000, 4000-8000 and 8000-9000.
                    val end = minOf(newline, index + MAX_MESSAGE_LENGTH)
                    val part = message.substring(index, end)
                    when (priority) {
                        Log.ASSERT -> Log.wtf(tag, part)
                        else -> Log.println(priority, tag, part)
                    }
                    index = end
                } while (index < newline)
                // Skips the newline itself, which is never written; after the last line this
                // pushes index past length and ends the loop.
                index++
            }
        }

        private fun parseTag(element: StackTraceElement): String {
            // e.g. com.example.Foo$1$2 becomes Foo$1$2, then the pattern strips the trailing $1$2
            // to give Foo, while Foo$Bar keeps its $ because no digits follow it.
            var tag = element.className.substringAfterLast('.')
            val matcher = ANONYMOUS_CLASS_PATTERN.matcher(tag)
            if (matcher.find()) {
                tag = matcher.replaceAll("")
            }
            // Tags are cut to 23 characters only below Android O (API 26); from O on the full tag
            // is kept.
            return if (tag.length <= MAX_TAG_LENGTH || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tag
            } else {
                tag.substring(0, MAX_TAG_LENGTH)
            }
        }

        companion object {
            const val MAX_TAG_LENGTH = 23
            const val MAX_MESSAGE_LENGTH = 4000
            private val ANONYMOUS_CLASS_PATTERN = Pattern.compile("(\\$\\d+)+$")
        }
    }

    /**
     * Writes lines at or above minLevel, which defaults to INFO, as JSON through the session
     * delegate that its constructor installs.
     */
    class LoganTree(
        private val minLevel: LogLevel = LogLevel.INFO,
        private val context: Context,
        private val diskConfig: DiskLogConfig,
    ) : LogTree() {

        /**
         * A single daemon thread runs the writes in submission order, away from the caller's
         * thread, and does not keep the process alive.
         */
        private val executor = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "LoganTree-Writer").apply { isDaemon = true }
        }

        private var enabled = false

        /**
         * Constructing the tree initializes the global Logan instance and replaces
         * SessionHolder.session, so creating a second tree calls Logan.init again and swaps the
         * delegate.
         */
        init {
            // The cache path is the app's internal files dir and the log path is
            // diskConfig.cacheDir; the key and IV strings are passed as their UTF-8 bytes.
            val config = LoganConfig.Builder()
                .setCachePath(context.filesDir.absolutePath)
                .setPath(diskConfig.cacheDir.absolutePath)
                .setEncryptKey16(diskConfig.encryptKey16.toByteArray(Charsets.UTF_8))
                .setEncryptIV16(diskConfig.encryptIV16.toByteArray(Charsets.UTF_8))
                .build()

            Logan.init(config)
            Logan.setDebug(Blackbox.debug)
            SessionHolder.session = LoganDelegate(diskConfig)
            enabled = true
        }

        override fun isLoggable(): Boolean {
            return enabled
        }

        override fun shouldLog(tag: String?, priority: Int): Boolean {
            return priority >= minLevel.priority
        }

        override fun log(
            priority: Int,
            tag: String?,
            message: String,
            t: Throwable?,
            config: LogConfig?,
        ) {
            executor.execute {
                // Lines without a config are filed under DefaultBizType with user id "0".
                val channel: LogChannel = config?.bizType ?: DefaultBizType
                val userId: String = config?.userId ?: "0"

                try {
                    // If no session is set the line is dropped, and any failure while building or
                    // writing it is swallowed, so nothing is thrown on the writer thread.
                    val logDelegate = SessionHolder.session ?: return@execute
                    val logJson = wrapJson(
                        custom = message,
                        bizType = channel,
                        userId = userId,
                    ).toString()
                    logDelegate.writeLog(logJson, LogLevels.fromPriority(priority))
                } catch (_: Throwable) {
                }
            }
        }

        /**
         * Builds an object with the keys custom, biz_type and user_id; biz_type holds the
         * channel's name.
         */
        fun wrapJson(
            custom: String,
            bizType: LogChannel,
            userId: String,
        ): JSONObject {
            return JSONObject().apply {
                put("custom", custom)
                put("biz_type", bizType.getName())
                put("user_id", userId)
            }
        }
    }

    /**
     * A destination of log lines. A tag set through [tag] applies to the next line logged on the
     * same thread only.
     */
    abstract class LogTree {
        /**
         * Each tree has its own ThreadLocal, so a tag set on one thread is seen neither by other
         * threads nor by other trees.
         */
        internal val explicitTag = ThreadLocal<String>()

        open fun isLoggable(): Boolean = true

        /**
         * The tag set through [LogTrees.tag] for this line, cleared once read.
         */
        open fun getTag(): String? {
            val tag = explicitTag.get()
            if (tag != null) {
                explicitTag.remove()
            }
            return tag
        }

        open fun shouldLog(tag: String?, priority: Int): Boolean = true

        abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?, config: LogConfig?)

        open fun log(priority: Int, message: String, config: LogConfig?, vararg args: Any?) {
            prepareLog(priority, null, message, config, *args)
        }

        open fun logWithThrowable(priority: Int, t: Throwable?, message: String, config: LogConfig?, vararg args: Any?) {
            prepareLog(priority, t, message, config, *args)
        }

        private fun prepareLog(priority: Int, t: Throwable?, message: String, config: LogConfig?, vararg args: Any?) {
            // The tag is read even when the line is dropped, so it never leaks into the next line.
            val tag = getTag()
            if (!isLoggable() || !shouldLog(tag, priority)) {
                return
            }
            // String.format runs only when args are given, so a message containing % with no args
            // is written unchanged; a throwable's stack trace is appended on a new line.
            var text = if (args.isNotEmpty()) String.format(message, *args) else message
            if (t != null) {
                text = text + "\n" + Log.getStackTraceString(t)
            }
            log(priority, tag, text, t, config)
        }
    }

    /**
     * forestLock guards planted, and every change copies it into forestSnapshot; that field is
     * volatile, so readers on any thread see the latest list without locking.
     */
    private val forestLock = Any()
    private val planted = ArrayList<LogTree>()

    @Volatile
    private var forestSnapshot: List<LogTree> = emptyList()

    /**
     * Sends each line to every planted tree.
     */
    private val allTrees = object : LogTree() {
        // Hands an already formatted line straight to each tree's write method, skipping their tag
        // and filter checks.
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?, config: LogConfig?) {
            forestSnapshot.forEach { it.log(priority, tag, message, t, config) }
        }

        override fun log(priority: Int, message: String, config: LogConfig?, vararg args: Any?) {
            // Each tree's own log runs its prepareLog, so each reads its own tag and applies its
            // own filter; a tree planted while this loop runs does not get the line.
            forestSnapshot.forEach { it.log(priority, message, config, *args) }
        }

        override fun logWithThrowable(priority: Int, t: Throwable?, message: String, config: LogConfig?, vararg args: Any?) {
            forestSnapshot.forEach { it.logWithThrowable(priority, t, message, config, *args) }
        }
    }

    fun plant(tree: LogTree) {
        // Planting the same tree twice is allowed and makes it receive each line twice; uproot
        // removes one copy per call.
        require(tree !== allTrees) { "Cannot plant the forest into itself." }
        synchronized(forestLock) {
            planted.add(tree)
            forestSnapshot = planted.toList()
        }
    }

    fun uproot(tree: LogTree) {
        synchronized(forestLock) {
            // Throws IllegalArgumentException when the tree is not planted, and the list is left
            // unchanged.
            require(planted.remove(tree)) { "Cannot uproot tree which is not planted: $tree" }
            forestSnapshot = planted.toList()
        }
    }

    fun uprootAll() {
        synchronized(forestLock) {
            planted.clear()
            forestSnapshot = emptyList()
        }
    }

    val treeCount: Int
        get() = forestSnapshot.size

    /**
     * Returns the current snapshot; later plant or uproot calls replace it rather than change it.
     */
    fun forest(): List<LogTree> = forestSnapshot

    /**
     * Sets the tag of the next line logged on this thread, in every planted tree.
     */
    fun tag(tag: String): LogTree {
        // Only trees planted at this moment get the tag, and each consumes it on the next line it
        // receives on this thread; returning the forwarding tree lets callers chain a log call.
        forestSnapshot.forEach { it.explicitTag.set(tag) }
        return allTrees
    }

    fun log(priority: Int, message: String, config: LogConfig?, vararg args: Any?) {
        allTrees.log(priority, message, config, *args)
    }

    fun logWithThrowable(priority: Int, t: Throwable?, message: String, config: LogConfig?, vararg args: Any?) {
        allTrees.logWithThrowable(priority, t, message, config, *args)
    }
}
