/*
 * Holds the process-wide ExecutorFactory in a volatile static field that starts as the DEFAULT
 * instance and that setFactory may replace once. DefaultExecutorFactory builds its pools with
 * java.util.concurrent.Executors or ThreadPoolExecutor and wraps each pool in an unconfigurable
 * view. The single and fixed variants all end in newFixedExecutorWithFactory. The default
 * implementations never read the PowerMode arguments or the name argument.
 */
package app.executor;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import androidx.annotation.NonNull;

public class ExecutorProvider {
    /**
     * Serves as both the default and a sentinel: setFactory compares against this exact reference
     * to tell whether a factory has already been installed.
     */
    public static final ExecutorFactory DEFAULT = new DefaultExecutorFactory();
    /**
     * volatile so that a factory installed on one thread is seen by getFactory on other threads.
     */
    public static volatile ExecutorFactory factory = DEFAULT;

    /**
     * Use to obtain the global specified executor factory. If no factory
     * was set, a default {@link ExecutorFactory} instance will be returned.
     */
    public static ExecutorFactory getFactory() {
        return factory;
    }

    /**
     * Install the {@link ExecutorFactory}.
     * The factory can only be set once.
     */
    public static void setFactory(ExecutorFactory factoryParam) {
        // Any stored value other than the DEFAULT reference makes this throw. Passing DEFAULT
        // itself leaves the field unchanged, so a later call is still allowed. Passing null stores
        // null, after which getFactory returns null and every further call throws.
        if (factory != DEFAULT) {
            throw new IllegalStateException("Trying to install an ExecutorFactory twice!");
        }


        factory = factoryParam;
    }

    /**
     * Default instance of {@link ExecutorFactory}.
     */
    public static class DefaultExecutorFactory implements ExecutorFactory {
        /**
         * Idle timeout for fixed pools. Because core threads are allowed to time out, an idle
         * fixed pool shrinks to zero threads after 60 seconds.
         */
        public static final long KEEP_ALIVE_SECONDS = 60L;

        @Override
        @NonNull
        @SuppressLint("ThreadPoolCreation")
        public ExecutorService newCachedExecutor(PowerMode mode) {
            // The unconfigurable wrapper hides the underlying ThreadPoolExecutor, so callers
            // cannot cast it to resize or reconfigure the pool.
            return Executors.unconfigurableExecutorService(Executors.newCachedThreadPool());
        }

        @Override
        @NonNull
        public ExecutorService newSingleExecutorWithFactory(ThreadFactory threadFactory, PowerMode mode) {
            // A single executor is a fixed pool of one thread, so it shares the unbounded queue
            // and the 60-second idle timeout.
            return newFixedExecutorWithFactory(1, threadFactory, mode);
        }

        @Override
        @NonNull
        @SuppressLint("ThreadPoolCreation")
        public void startThread(@NonNull String name, @NonNull String threadName, PowerMode mode, Runnable task) {
            // Starts a new untracked thread named threadName at once; name and mode are not used.
            new Thread(task, threadName).start();
        }

        @Override
        @NonNull
        public ExecutorService newFixedExecutor(int nThreads, PowerMode mode) {
            // Uses the platform default thread factory, then follows the same fixed-pool path as
            // the factory variant.
            return newFixedExecutorWithFactory(nThreads, Executors.defaultThreadFactory(), mode);
        }

        @Override
        @NonNull
        @SuppressLint("ThreadPoolCreation")
        public ScheduledExecutorService newScheduledExecutor(int corePoolSize, PowerMode mode) {
            // Scheduled pools get no idle timeout here, unlike the fixed pools.
            return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(corePoolSize));
        }

        @Override
        @NonNull
        public ExecutorService newSingleExecutor(PowerMode mode) {
            return newFixedExecutor(1, mode);
        }

        @Override
        @NonNull
        @SuppressLint("ThreadPoolCreation")
        public ExecutorService newCachedExecutorWithFactory(ThreadFactory threadFactory, PowerMode mode) {
            return Executors.unconfigurableExecutorService(Executors.newCachedThreadPool(threadFactory));
        }

        @Override
        @NonNull
        @SuppressLint("ThreadPoolCreation")
        public Future<?> submitTask(@NonNull String name, @NonNull String threadName, PowerMode mode, Runnable task) {
            // The FutureTask is given a null result, so get() returns null on success and throws
            // ExecutionException if the task threw.
            FutureTask<?> future = new FutureTask<>(task, null);
            // Each call spawns a fresh thread instead of using a pool, and the task is already
            // running before the future is returned.
            new Thread(future, threadName).start();
            return future;
        }

        @Override
        @NonNull
        @SuppressLint("ThreadPoolCreation")
        public ScheduledExecutorService newScheduledExecutorWithFactory(int corePoolSize, ThreadFactory threadFactory, PowerMode mode) {
            return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(corePoolSize, threadFactory));
        }

        @Override
        @NonNull
        @SuppressLint("ThreadPoolCreation")
        public ExecutorService newFixedExecutorWithFactory(int nThreads, ThreadFactory threadFactory, PowerMode mode) {
            // Core and maximum sizes are equal, so the pool never grows past nThreads, and the
            // unbounded LinkedBlockingQueue holds any excess tasks. For example, nThreads 0 makes
            // the constructor throw IllegalArgumentException.
            final ThreadPoolExecutor executor = new ThreadPoolExecutor(nThreads, nThreads,
                    KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);
            // Lets idle core threads exit after KEEP_ALIVE_SECONDS; this needs a positive
            // keep-alive, which 60 satisfies.
            executor.allowCoreThreadTimeOut(true);
            // Returning only the wrapper stops callers from changing the pool sizes set above.
            return Executors.unconfigurableExecutorService(executor);
        }
    }
}
