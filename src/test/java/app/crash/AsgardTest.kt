/*
 * Installs Asgard as the crash handler through a test config whose listener records the messages
 * of serial exceptions, then crashes worker threads to see where each crash goes. The test saves
 * the process-wide default uncaught handler, swaps in a recorder for crashes Asgard passes on, and
 * restores the saved handler in finally.
 */
package app.crash

import android.app.Application
import app.crash2.SharedPrefsStorage
import app.crash2.StorageConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AsgardTest {
    private class Config(private val app: Application, val heard: MutableList<String>) : AsgardConfig {
        override fun getStorage(): StorageConfig = SharedPrefsStorage(app)
        override fun getExceptionListener(): ExceptionListener = object : ExceptionListener {
            override fun onLifecycleException(e: Throwable) {}
            override fun onSerialException(e: Throwable) {
                heard += e.message.orEmpty()
            }
        }
        override fun getTimeout(): Long = 60_000
        override fun getApplication(): Application = app
    }

    /**
     * Join waits for the thread to die, and its uncaught handler runs before that, so each crash
     * is fully handled before the next line runs.
     */
    private fun crashOnThread(e: Throwable) = Thread { throw e }.run { start(); join() }

    @Test
    fun consumedCrashesAreSwallowedAndTheThirdOnIsReported() {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        val forwarded = mutableListOf<String>()
        // Set before Asgard.init, since the assertions expect crashes Asgard does not consume to
        // reach this recorder.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> forwarded += e.message.orEmpty() }
        try {
            val heard = mutableListOf<String>()
            Asgard.init(Config(RuntimeEnvironment.getApplication(), heard))
            Asgard.addConsumer { it is IllegalStateException }

            (1..3).forEach { crashOnThread(IllegalStateException("crash $it")) }
            crashOnThread(IllegalArgumentException("not consumed"))

            // Of four crashes, only the one the consumer rejects reaches the previous handler. The
            // listener hears the third consumed crash and the unconsumed one, but not the first
            // two.
            assertEquals(listOf("not consumed"), forwarded)
            assertEquals(listOf("crash 3", "not consumed"), heard)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }
}
