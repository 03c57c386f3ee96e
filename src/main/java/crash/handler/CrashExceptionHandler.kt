/*
 * Handles uncaught exceptions in stages. When Asgard reports it is disabled, the exception goes
 * straight to the previous default handler. Otherwise, unless Asgard is timed out, the crash is
 * counted in the repository and reported once the count reaches the limit. The exception is then
 * offered to Asgard's consumers, and the default handler takes it if no consumer accepts it or if
 * an OutOfMemoryError is in its cause chain. When a consumer accepts a crash on the main thread,
 * the main looper is re-entered so that thread keeps processing messages.
 */
package crash.handler

import android.os.Looper
import app.crash2.CrashRepository
import app.crash.Asgard

internal class CrashExceptionHandler(private val repository: CrashRepository) :
    Thread.UncaughtExceptionHandler {

    /**
     * Read once when this object is built, so it holds whichever default handler was set at that
     * moment; when it is null, no fallback runs.
     */
    private val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(t: Thread, e: Throwable) {
        if (!Asgard.isEnabled()) {
            defaultHandler?.uncaughtException(t, e)
            return
        }
        if (!Asgard.isTimedOut) {
            repository.incrementCrashCount()
            // The count is read after the increment, so counts 1 and 2 skip the report and every
            // count of 3 or more reports.
            if (repository.getCrashCount() >= MAX_CRASH_COUNT) {
                Asgard.reportThrowable(e)
            }
        }

        try {
            if (causedByOutOfMemory(e) || !Asgard.dispatchToConsumers(e)) {
                defaultHandler?.uncaughtException(t, e)
                return
            }
            // Keep the main thread's message loop running after a handled crash
            if (isMainThread(t)) {
                // Each pass re-enters the main looper; an exception escaping a message is offered
                // to consumers again, and the loop ends only when one is not accepted.
                while (true) {
                    try {
                        Looper.loop()
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        if (causedByOutOfMemory(exception) || !Asgard.dispatchToConsumers(exception)) {
                            defaultHandler?.uncaughtException(t, exception)
                            return
                        }
                    }
                }
            }
        } catch (ex: Throwable) {
            // A failure in dispatch or in the loop reaches the default handler as that new
            // throwable, not the original one.
            defaultHandler?.uncaughtException(t, ex)
        }
    }



    companion object {

        private const val MAX_CRASH_COUNT = 3

        /**
         * Checks the throwable and its causes in turn and stops after 22 links, so a cause chain
         * that loops back on itself cannot spin forever.
         */
        fun causedByOutOfMemory(throwable: Throwable?): Boolean {
            if (throwable == null) {
                return false
            }
            var currentThrowable = throwable
            var count = 0
            while (currentThrowable != null) {
                try {
                    if (currentThrowable is OutOfMemoryError) {
                        return true
                    }
                    if (count > 20) {
                        return false
                    }
                    count += 1
                } catch (exception: Throwable) {
                    exception.printStackTrace()
                }
                currentThrowable = currentThrowable.cause
            }
            return false
        }
    }

    private fun isMainThread(t: Thread?) = t == Looper.getMainLooper().thread
}
