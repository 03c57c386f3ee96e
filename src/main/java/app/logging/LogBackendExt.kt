package app.logging

/** Debug line through this backend. */
fun LogBackend.d(tag: String?, message: String) = debug(tag, message)

/** Error line through this backend. */
fun LogBackend.e(tag: String?, message: String) = error(tag, message)
