package crash.handler

/**
 * Decides whether a crash is swallowed: true keeps the app running.
 */
fun interface CrashConsumer {
    /**
     * e may be null; returning false means the crash is not swallowed.
     */
    fun consume(e: Throwable?): Boolean
}
