package app.util

import java.util.Locale

/**
 * Number helpers for values that come from the server or web pages as strings or nullables.
 */
object NumberParser {
    /**
     * Surrounding spaces are ignored: " 42 " gives 42, while "4.2" gives default.
     */
    fun toIntOrDefault(value: String?, default: Int): Int = value?.trim()?.toIntOrNull() ?: default

    fun orDefault(value: Long?, default: Long = 0L): Long = value ?: default

    fun orDefault(value: Int?, default: Int = 0): Int = value ?: default

    /**
     * Counts as shown beside a like or favourite button: 1234 -> "1.2K", 1234567 -> "1.2M".
     */
    fun formatCount(count: Long): String = when {
        // One decimal, rounded by format. 999999 is below the M branch and shows as "1000.0K".
        count >= 1_000_000L -> String.format(Locale.US, "%.1fM", count / 1_000_000f)
        count >= 1_000L -> String.format(Locale.US, "%.1fK", count / 1_000f)
        else -> count.toString()
    }
}
