package app.ext

/** The number, or [default] when there is none. */
fun Int?.toInt(default: Int): Int = this ?: default
