/*
 * Installs the app-wide crash handling from one config: a repository built on the config's
 * storage, a default uncaught-exception handler backed by it, a reporter hook and a main-thread
 * timer. init must run first, since config and repository are lateinit and both reportThrowable
 * and the timer use them. If reportThrowable does not run within config.timeout, the timer sets
 * isTimedOut and resets the repository's crash count. Consumers are asked in the order they were
 * added until one claims the throwable.
 */
package app.crash

import android.os.Handler
import android.os.Looper
import crash.handler.CrashConsumer
import crash.handler.CrashExceptionHandler
import crash.handler.CrashReporter
import app.crash2.CrashRepository
import java.util.concurrent.CopyOnWriteArrayList

object Asgard {
    private lateinit var config: AsgardConfig
    private lateinit var exceptionHandler: CrashExceptionHandler
    /**
     * Copy-on-write, so a dispatch loop walks a snapshot, and a consumer added during dispatch is
     * not asked in that pass.
     */
    private val consumers = CopyOnWriteArrayList<CrashConsumer>()
    private lateinit var repository: CrashRepository

    private var enabled: Boolean = true
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    // Fires after the configured delay unless reportThrowable removes it first
    private val timeoutRunnable = Runnable {
        isTimedOut = true
        repository.resetCrashCount()
    }
    fun isEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun getHandler(): Handler {
        return mainHandler
    }

    var isTimedOut: Boolean = false
        private set

    fun addConsumer(consumer: CrashConsumer) {
        // A consumer already present by equals is skipped, so it is never asked twice.
        if (!consumers.contains(consumer)) {
            consumers.add(consumer)
        }
    }

    /**
     * Returns true at the first consumer that accepts, and later ones are not asked; with no
     * consumers it returns false.
     */
    fun dispatchToConsumers(e: Throwable?): Boolean {
        for (consumer in consumers) {
            if (consumer.consume(e)) {
                return true
            }
        }
        return false
    }

    fun init(config: AsgardConfig) {
        Asgard.config = config
        this.repository = CrashRepository(config.storage)
        exceptionHandler = CrashExceptionHandler(
            repository
        )
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler)
        val crashReporter = CrashReporter(config)
        crashReporter.installHook()
        // The delay is in milliseconds, as postDelayed takes it.
        getHandler().postDelayed(timeoutRunnable, config.timeout)
    }

    fun reportThrowable(throwable: Throwable) {
        // After the timer has fired this removes nothing, and isTimedOut stays true.
        getHandler().removeCallbacks(timeoutRunnable)
        config.exceptionListener.onSerialException(throwable)
    }
}
