/*
 * Adapts an ExecutorService to a coroutine dispatcher: each block goes straight to execute, so the
 * pool's rejection policy applies, and close shuts the pool down.
 */
package app.executor2

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import java.util.concurrent.ExecutorService
import kotlin.coroutines.CoroutineContext

class ExecutorDispatcher(override val executor: ExecutorService) : ExecutorCoroutineDispatcher() {
    override fun close() = executor.shutdown()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        executor.execute(block)
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        return super.plus(context)
    }
}
