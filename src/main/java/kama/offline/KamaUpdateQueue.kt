/*
 * Limits how many bundle update tasks run at once on the tracker's executor. enqueueTask starts a
 * task while a slot is free and otherwise queues it together with its callback. When a task
 * finishes, its callback reports the result and then frees the slot, which starts queued tasks
 * until the limit is reached again. If the executor rejects a submission, it is reported as an
 * event and completed as a failure without holding a slot.
 */
package kama.offline

import app.base.ServiceLocator
import offline.PelreLorInfo
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.RejectedExecutionException

internal class KamaUpdateQueue(private val maxConcurrent: Int) {

    companion object {
        const val TAG = "KamaUpdateQueue"
    }

    @Volatile
    private var runningCount = 0

    private val pendingTasks = ConcurrentLinkedQueue<Pair<BundleUpdateTask, (PelreLorInfo, Boolean, Int) -> Unit>>()

    private val lock = Any()

    fun enqueueTask(
        task: BundleUpdateTask,
        onComplete: (bundleInfo: PelreLorInfo, success: Boolean, errorCode: Int) -> Unit
    ) {
        // The check and the start share one lock, so two callers cannot both take the last free
        // slot; the nested locks in runTask re-enter it.
        synchronized(lock) {
            if (runningCount < maxConcurrent) {
                runTask(task, onComplete)
            } else {
                pendingTasks.offer(task to onComplete)
                ServiceLocator.getNetwork()
                    .debug(TAG, "Task queued, current updating: $runningCount")
            }
        }
    }

    fun getRunningCount(): Int = synchronized(lock) { runningCount }

    /**
     * Read without the lock; the concurrent queue returns a size that may already be out of date.
     */
    fun getPendingCount(): Int = pendingTasks.size

    private fun runTask(
        task: BundleUpdateTask,
        onComplete: (PelreLorInfo, Boolean, Int) -> Unit
    ) {
        // Wraps the caller's callback so the slot is released only after onComplete has run.
        task.callback = { bundleInfo, success, errorCode ->
            onComplete(bundleInfo, success, errorCode)
            try {
                releaseSlot()
            } catch (e: Exception) {
                ServiceLocator.getNetwork()
                    .error(TAG, "Failed to complete task")
            }
        }

        try {
            (ServiceLocator.getTracker().executor
                ?: throw RejectedExecutionException("Executor unavailable")).submit(task)
            // Counted only after submit succeeds, so a rejected task never takes a slot.
            synchronized(lock) { runningCount++ }
        } catch (e: RejectedExecutionException) {
            ServiceLocator.getNetwork()
                .error(TAG, "Failed to submit task to executor")
            ServiceLocator.getStorage().sendEvent(
                event = "kama_task_reject", flag = false,
                params = mapOf("err_msg" to e.message).withBundleInfo(
                    task.bundleInfo
                )
            )
            // 16 is the error code reported when the executor rejects the task.
            onComplete(task.bundleInfo, false, 16)
        }
    }

    private fun releaseSlot() {
        synchronized(lock) {
            runningCount--
            drainPendingTasks()
        }
    }

    private fun drainPendingTasks() {
        synchronized(lock) {
            // Example: with maxConcurrent 2, after one of two running tasks finishes, the count
            // drops to 1 and exactly one queued task is started.
            while (runningCount < maxConcurrent) {
                val next = pendingTasks.poll() ?: break
                runTask(next.first, next.second)
            }
        }
    }
}
