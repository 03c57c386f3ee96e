/*
 * Wraps Logan disk logging: writes are silent on error, and flush failures go to the Blackbox
 * default logger. It also maps log file names to files in the cache directory and date strings to
 * epoch times.
 */
package app.logging2

import app.blackbox.Blackbox
import app.blackbox.DiskLogConfig
import com.dianping.logan.Logan
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat

internal class LoganDelegate(val diskLogConfig: DiskLogConfig) {

    /**
     * Each delegate builds its own date format on first use.
     */
    private val dateFormat = lazy(DateFormatFactory.instance)

    fun getDateFormat() = dateFormat.value

    fun writeLog(log: String, level: Int) {
        try {
            Logan.w(log, level)
        } catch (e: Throwable) {
        }
    }

    fun flush() {
        try {
            Logan.f()
        } catch (e: Throwable) {
            Blackbox.defaultLogger.errorWithThrowable(
                    tag = "LoganDelegate",
                    e1 = e,
                    message = "Failed to flush Logan logs",
            )
        }
    }

    /**
     * Keeps input order and drops names with no existing file in the cache directory.
     */
    fun listExistingFiles(fileNames: List<String>): List<File> =
            fileNames.map { File(diskLogConfig.cacheDir, it) }.filter { it.exists() }

    /**
     * Parses in the default time zone; unparsable text throws ParseException, and a null parse
     * result gives 0.
     */
    @Throws(ParseException::class)
    fun parseTime(dateStr: String): Long =
            getDateFormat().parse(dateStr).let { it?.time ?: 0 }

    private class DateFormatFactory private constructor() : () -> SimpleDateFormat {

        companion object {

            val instance = DateFormatFactory()
        }

        override fun invoke(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    }
}
