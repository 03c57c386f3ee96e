/*
 * A coroutine dispatcher that also exposes its executor, which may be null.
 */
package app.base

import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.ExecutorService

/**
 * IO线程调度器，由宿主通过 MultiplatformConfig.ioDispatcher 提供
 */
abstract class RefreshView : CoroutineDispatcher() {
    abstract val executor: ExecutorService?
}
