package app.util

/**
 * Defaults for nullable values that come from the server or from arguments.
 */
fun Int?.orDefault(default: Int = 0): Int = this ?: default

fun Long?.orDefault(default: Long = 0L): Long = this ?: default

fun Double?.orDefault(default: Double = 0.0): Double = this ?: default

fun Float?.orDefault(default: Float = 0f): Float = this ?: default

fun Boolean?.orDefault(default: Boolean = false): Boolean = this ?: default

fun String?.orDefault(default: String = ""): String = this ?: default

/**
 * Same as orDefault() with no argument.
 */
fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

/**
 * Only null is replaced; an empty string stays.
 */
fun String?.stringOrDefault(default: String): String = this ?: default

fun String?.nullToEmpty(): String = this ?: ""

/**
 * Unlike orDefault, this also replaces an empty string.
 */
fun String?.ifNullOrEmpty(default: String): String = if (isNullOrEmpty()) default else this

/**
 * The string as an Int, or [default] when it is null or not a number.
 */
fun String?.toIntOrDefault(default: Int = 0): Int = this?.trim()?.toIntOrNull() ?: default

/**
 * "  7 " gives 7, while "7.5" or "" gives default; surrounding spaces are trimmed first.
 */
fun parseOrDefault(value: String?, default: Int = 0): Int = value.toIntOrDefault(default)

/** Whole days from [startMillis] to [endMillis]. */
fun daysBetween(startMillis: Long, endMillis: Long): Int = ((endMillis - startMillis) / (24L * 60 * 60 * 1000)).toInt()

/** Whole hours from [startMillis] to [endMillis]. */
fun hoursBetween(startMillis: Long, endMillis: Long): Long = (endMillis - startMillis) / (60L * 60 * 1000)
