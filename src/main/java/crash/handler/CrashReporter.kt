/*
 * Catches exceptions thrown while the ActivityThread's main handler processes messages.
 * installHook uses reflection to read the mH handler from the ActivityThread instance and to set
 * that handler's mCallback field to a HookedCallback wrapping it. HookedCallback runs the
 * handler's own handleMessage inside a try block. On failure it rethrows if Asgard is disabled or
 * memory ran out, and it lets Asgard consumers claim the exception. Otherwise, for a fixed set of
 * message codes, it asks an SDK-specific HandlerStrategy to recover and notifies the config's
 * exception listener; any other exception is rethrown.
 */
package crash.handler

import app.crash.AsgardConfig
import android.os.Build
import android.os.Handler
import android.os.Message
import strategies.HandlerStrategy
import strategies.StrategyApi26
import strategies.StrategyApi28
import strategies.StrategyApi29
import strategies.StrategyDefault
import app.crash.Asgard

internal class CrashReporter(val config: AsgardConfig) {

    /** Installs a callback on the ActivityThread's main handler so that crashes while handling its messages can be intercepted. */
    fun installHook() {
        // Any reflection failure, such as a missing class or field, is printed and leaves the
        // handler unhooked.
        try {
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val activityThread = ActivityThreadHolder.get()
            val mH = activityThreadClass.getDeclaredField("mH").run {
                isAccessible = true
                get(activityThread) as? Handler
            }
            val callbackFiled = Handler::class.java.getDeclaredField("mCallback").apply {
                isAccessible = true
            }
            // Without a Handler in mH there is nothing to hook, so the method returns quietly.
            val currentCallback = mH ?: return
            // Handler.dispatchMessage consults mCallback first and skips its own handleMessage
            // when the callback returns true, which is why HookedCallback calls handleMessage
            // itself.
            callbackFiled.set(currentCallback, HookedCallback(currentCallback, config))
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    class HookedCallback(
        private val handler: Handler,
        val config: AsgardConfig
    ) : Handler.Callback {

        /**
         * Built lazily, on the first message that needs recovery, and chosen by SDK level.
         */
        private val strategy: HandlerStrategy by lazy { createStrategy() }

        /**
         * Returns true on every path that does not throw, so dispatchMessage never runs
         * handleMessage a second time for the same message.
         */
        override fun handleMessage(msg: Message): Boolean {
            try {
                handler.handleMessage(msg)
            } catch (exception: Exception) {
                if (!Asgard.isEnabled()) {
                    throw exception
                }
                if (CrashExceptionHandler.causedByOutOfMemory(exception)) {
                    throw exception
                }
                // Once a consumer accepts the exception, no strategy or listener runs.
                if (Asgard.dispatchToConsumers(exception)) {
                    return true
                }
                // Below P, codes 100, 101, 102, 104 and 107 get a strategy call plus a listener
                // call, while 109 only notifies the listener; for example, code 109 on API 27 is
                // reported and treated as handled.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    when (msg.what) {
                        MSG_TYPE_104, MSG_TYPE_107 -> {
                            strategy.handleLifecycleError(msg)
                            config.exceptionListener.onLifecycleException(exception)
                        }

                        MSG_TYPE_109 -> {
                            config.exceptionListener.onLifecycleException(exception)
                        }

                        MSG_TYPE_100 -> {
                            strategy.handleLaunchError(msg)
                            config.exceptionListener.onLifecycleException(exception)
                        }

                        MSG_TYPE_101,
                        MSG_TYPE_102 -> {
                            strategy.handleLifecycleError(msg)
                            config.exceptionListener.onLifecycleException(exception)
                        }

                        else -> {
                            throw exception
                        }
                    }
                } else {
                    // From P on, only code 159 is recovered; for example, code 100 on API 29 is
                    // rethrown.
                    if (msg.what == MSG_TYPE_159) {
                        strategy.handleLaunchError(msg)
                        config.exceptionListener.onLifecycleException(exception)
                    } else {
                        throw exception
                    }
                }
            }
            return true
        }

        /**
         * Checked from the highest level down, so the first match wins: API 30 gives
         * StrategyApi29, API 27 gives StrategyApi26, and API 25 gives StrategyDefault.
         */
        private fun createStrategy() = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                StrategyApi29()
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                StrategyApi28()
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                StrategyApi26()
            }

            else -> {
                StrategyDefault()
            }
        }

        companion object {
            /**
             * Compared against Message.what in handleMessage.
             */
            const val MSG_TYPE_100 = 100
            const val MSG_TYPE_102 = 102
            const val MSG_TYPE_101 = 101
            const val MSG_TYPE_104 = 104
            const val MSG_TYPE_107 = 107
            const val MSG_TYPE_109 = 109
            const val MSG_TYPE_159 = 159

        }
    }
}
