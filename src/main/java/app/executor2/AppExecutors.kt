/*
 * Builds four thread pools and one scheduled executor when the object is first used, and hands
 * them out through getters; AppDispatchers wraps the first four as dispatchers. The immediate and
 * I/O pools hand each task straight to a thread, while the CPU and background pools queue tasks.
 * With CallerRunsPolicy, a saturated I/O or CPU pool runs the task on the submitting thread.
 */
package app.executor2

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object AppExecutors {

    private val CPU_COUNT: Int = Runtime.getRuntime().availableProcessors()
    private const val CORE_POOL_SIZE = 2
    /**
     * With 4 cores this is max(min(4, 3), 9), which gives 9 threads.
     */
    private val CPU_MAX_POOL_SIZE = Math.max(Math.min(CPU_COUNT, 3), CPU_COUNT * 2 + 1)
    /**
     * This is always 64, because the min term is at most 3.
     */
    private val IO_MAX_POOL_SIZE = Math.max(Math.min(CPU_COUNT, 3), 64)
    /**
     * Only the CPU-bound pool uses this value; the I/O pool idles for 30 seconds and the
     * background pool for 15 milliseconds.
     */
    private const val KEEP_ALIVE_SECONDS = 60

    /**
     * 立即执行
     */
    private val IMMEDIATE_EXECUTOR: ExecutorService =
        AppThreadPoolExecutor(
            0,
            Integer.MAX_VALUE,
            0L,
            TimeUnit.SECONDS,
            SynchronousQueue<Runnable>(),
            NamedThreadFactory("App-IMMEDIATE_EXECUTOR", ThreadPriority.HIGH),
            ThreadPoolExecutor.DiscardOldestPolicy()
        )

    /**
     * IOBound线程池
     */
    private val IO_BOUND_EXECUTOR: ExecutorService =
        AppThreadPoolExecutor(Math.min(CPU_COUNT, 3),
            IO_MAX_POOL_SIZE,
            30L,
            TimeUnit.SECONDS,
            SynchronousQueue<Runnable>(),
            NamedThreadFactory("App-IO_BOUND_EXECUTOR"),
            ThreadPoolExecutor.CallerRunsPolicy())

    /**
     * CPUBound线程池
     */
    private val CPU_BOUND_EXECUTOR: ExecutorService =
        AppThreadPoolExecutor(Math.min(CPU_COUNT, 3),
            CPU_MAX_POOL_SIZE,
            KEEP_ALIVE_SECONDS.toLong(),
            TimeUnit.SECONDS,
            LinkedBlockingQueue<Runnable>(64),
            NamedThreadFactory("App-CPU_BOUND_EXECUTOR"),
            ThreadPoolExecutor.CallerRunsPolicy()
        )

    /**
     * 后台线程池
     */
    private val BACKGROUND_EXECUTOR = AppThreadPoolExecutor(
        1,
        2,
        15,
        TimeUnit.MILLISECONDS,
        LinkedBlockingQueue<Runnable>(),
        NamedThreadFactory("App-BACKGROUND_EXECUTOR", ThreadPriority.LOW),
        ThreadPoolExecutor.AbortPolicy()
    )

    /**
     * Made by the standard factory, so its single thread gets neither an App name nor a set
     * priority.
     */
    private val SCHEDULED_EXECUTOR: ScheduledExecutorService = Executors.newScheduledThreadPool(1)

    fun getImmediateExecutor() = IMMEDIATE_EXECUTOR

    fun getIoBoundExecutor() = IO_BOUND_EXECUTOR

    fun getCpuBoundExecutor() = CPU_BOUND_EXECUTOR

    fun getBackgroundExecutor() = BACKGROUND_EXECUTOR

    fun getScheduledExecutor() = SCHEDULED_EXECUTOR

}
