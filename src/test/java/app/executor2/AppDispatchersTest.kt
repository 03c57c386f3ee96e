/*
 * Checks that a block run with AppDispatchers.io executes on a thread named with the
 * App-IO_BOUND_EXECUTOR- prefix, and that withContext hands its value back: 1+2+3+4 = 10.
 */
package app.executor2

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDispatchersTest {
    @Test
    fun ioWorkRunsOnTheIoPoolAndHandsBackItsResult() = runBlocking {
        val (thread, sum) = withContext(AppDispatchers.io) { Thread.currentThread().name to (1..4).sum() }

        assertTrue(thread, thread.startsWith("App-IO_BOUND_EXECUTOR-"))
        assertEquals(10, sum)
    }
}
