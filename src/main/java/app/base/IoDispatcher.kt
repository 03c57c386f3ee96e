/*
 * Supplies an ExecutorService through the executor override, taken from a settable field that
 * starts as null.
 */
package app.base

import java.util.concurrent.ExecutorService
import kotlin.coroutines.CoroutineContext

/**
 * IO线程调度器实现
 */
class IoDispatcher : RefreshView() {
    var executorService: ExecutorService? = null

    /**
     * Reads the field on each access, so a later assignment is seen.
     */
    override val executor: ExecutorService?
        get() = executorService

    override fun dispatch(context: CoroutineContext, block: Runnable) {}

}
