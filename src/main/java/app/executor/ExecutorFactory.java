package app.executor;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Supplies threads and executors; every method takes a PowerMode so an installed factory can
 * choose pools by power profile.
 */
public interface ExecutorFactory {
    /**
     * @return single executor
     */
    ExecutorService newSingleExecutor(PowerMode mode);

    /**
     * @return scheduled executor
     */
    ScheduledExecutorService newScheduledExecutor(int corePoolSize, PowerMode mode);

    /**
     * @return fixed thread pool executor
     */
    ExecutorService newFixedExecutor(int nThreads, PowerMode mode);

    /**
     * @return cached thread pool executor
     */
    ExecutorService newCachedExecutor(PowerMode mode);

    /**
     * @return single executor with specified thread factory
     */
    ExecutorService newSingleExecutorWithFactory(ThreadFactory threadFactory, PowerMode mode);

    /**
     * @return scheduled executor with specified thread factory
     */
    ScheduledExecutorService newScheduledExecutorWithFactory(int corePoolSize, ThreadFactory threadFactory, PowerMode mode);

    /**
     * @return fixed thread pool with specified thread factory
     */
    ExecutorService newFixedExecutorWithFactory(int nThreads, ThreadFactory threadFactory, PowerMode mode);

    /**
     * @return cached thread pool with specified thread factory
     */
    ExecutorService newCachedExecutorWithFactory(ThreadFactory threadFactory, PowerMode mode);

    /**
     * start a thread
     */
    void startThread(@NonNull String name, @NonNull String threadName, PowerMode mode, Runnable task);

    /**
     * run a task and return its future
     */
    Future<?> submitTask(@NonNull String name, @NonNull String threadName, PowerMode mode, Runnable task);
}
