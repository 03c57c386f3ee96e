package app.log

/**
 * Options for one log call; trace appends the caller's stack trace to the message, upload marks a
 * line meant for the uploaded log.
 */
class LogFlags(
    val trace: Boolean = false,
    val verbose: Boolean = false,
    val upload: Boolean = false,
)
