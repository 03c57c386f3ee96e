package util

/** True when the string has a non-blank value. */
fun String?.hasContent(): Boolean = !isNullOrBlank()

/** "1" when the thing exists (true), "2" when it is missing (false). */
fun Boolean.toStatusString(): String = if (this) "1" else "2"

/**
 * Only null is replaced by the default; 0 stays 0.
 */
fun Long?.valueOrDefault(default: Long): Long = this ?: default
