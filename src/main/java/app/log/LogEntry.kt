/*
 * Immutable record of one logged line: time, numeric level, tag and text.
 */
package app.log

class LogEntry(
    val timestamp: Long,
    val level: Int,
    val tag: String,
    val msg: String
)
