/*
 * Wraps a lambda as an AutoCloseable and runs a block with its receiver, closing it afterwards; if
 * the block throws, a failure from close is added to that exception as suppressed instead of
 * replacing it.
 */
package app.io

fun createAutoCloseable(closeAction: () -> Unit): AutoCloseable {
    return object : AutoCloseable {
        override fun close() = closeAction()
    }
}

@PublishedApi
internal fun AutoCloseable?.finallyClose(cause: Throwable?) {
    when {
        // A null receiver is skipped, so use also accepts nullable closeables.
        this == null -> {}
        cause == null -> close()
        else ->
            try {
                close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
    }
}

public inline fun <T : AutoCloseable?, R> T.use(block: (T) -> R): R {
    var throwable: Throwable? = null
    try {
        return block(this)
    } catch (currentThrowable: Throwable) {
        // The caught exception is recorded so the finally step can attach close failures to it.
        throwable = currentThrowable
        throw currentThrowable
    } finally {
        finallyClose(throwable)
    }
}
