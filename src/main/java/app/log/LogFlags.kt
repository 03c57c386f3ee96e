package app.log

/**
 * Options for one log call; trace appends the caller's stack trace to the message.
 */
class LogFlags(
    val trace: Boolean = false,
    val verbose: Boolean = false,
)
