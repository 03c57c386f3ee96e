/*
 * Coroutine dispatcher that hands every block to the shared IO executor from AppDispatchers,
 * ignoring the coroutine context.
 */
package app.startup

import app.executor2.AppDispatchers
import app.base.RefreshView as BaseExecutorDispatcher
import java.util.concurrent.ExecutorService
import kotlin.coroutines.CoroutineContext

class ExecutorDispatcher : BaseExecutorDispatcher() {

    override val executor: ExecutorService = AppDispatchers.io.executor

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        executor.execute(block)
    }
}
