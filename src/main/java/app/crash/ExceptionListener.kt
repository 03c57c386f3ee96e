package app.crash

/**
 * Hears about the crashes the guard catches: one swallowed while the main thread handled a
 * lifecycle message, or repeated start-up crashes.
 */
interface ExceptionListener {
    fun onLifecycleException(e: Throwable)

    /**
     * Called when start-up crashes repeat within getTimeout milliseconds of init.
     */
    fun onSerialException(e: Throwable)
}
