/*
 * Formats epoch-millisecond timestamps as English day-month-year dates, and second counts as
 * minutes:seconds strings.
 */
package util.time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeFormatUtil {
    /**
     * SimpleDateFormat is not thread-safe, so formatDate synchronizes on this shared instance
     * while formatting.
     */
    @JvmField
    val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
    
    /**
     * 将时间戳转换为格式化日期
     */
    fun formatDate(timestampMillis: Long): String {
        val date = Date(timestampMillis)
        return synchronized(dateFormat) { dateFormat.format(date) }
    }

    fun formatDuration(durationSeconds: Long): String {
        // Minutes are not wrapped into hours, so 3725 seconds gives 62:05.
        val minutes = durationSeconds / 60
        val seconds = durationSeconds % 60
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
    }
}
