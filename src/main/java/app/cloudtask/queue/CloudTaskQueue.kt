package app.cloudtask.queue

import app.blackbox.Blackbox
import app.cloudtask.model.ExecuteTaskResult
import app.cloudtask.model.TaskStatus
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Task queue supporting concurrent execution control, task deduplication, and FIFO ordering.
 * Executes up to maxConcurrent tasks simultaneously, queues additional tasks when limit is reached,
 * deduplicates by task ID, and processes queued tasks when slots become available.
 *
 * @param maxConcurrent maximum number of tasks that can execute simultaneously (default 2)
 * @param dispatcher CoroutineDispatcher for task execution
 */
class CloudTaskQueue(
    private val maxConcurrent: Int = 2,
    private val dispatcher: CoroutineDispatcher
) {
    companion object {
        private const val TAG = "CloudTaskQueue"
    }

    private val pendingTasks = ConcurrentLinkedQueue<Pair<TaskRunner, (ExecuteTaskResult) -> Unit>>()
    private val executingTasks = ConcurrentHashMap<String, TaskRunner>()
    @Volatile
    private var executingCount = 0
    private val lock = Any()

    /**
     * Submit a task to the queue with optional completion callback.
     * If a task with the same id already exists in executingTasks or pendingTasks, the new task is skipped.
     * Task executes immediately if a slot is available, otherwise queued in FIFO order.
     *
     * @param task TaskRunner to execute
     * @param onComplete callback invoked when task completes with its result (default no-op)
     */
    fun submit(
        task: TaskRunner,
        onComplete: (ExecuteTaskResult) -> Unit = { _ -> }
    ) {
        val taskId = task.taskId
        // The duplicate checks and the slot decision share one lock, so two submits with the same
        // id can never both launch.
        synchronized(lock) {
            if (executingTasks.containsKey(taskId)) {
                Blackbox.logger.debug(TAG, "Task with id $taskId already exists, skipping duplicate")
                return
            }

            // Pending lookup is a linear scan, so each submit costs O(pending size).
            if (pendingTasks.any { it.first.taskId == taskId }) {
                Blackbox.logger.debug(TAG, "Task with id $taskId already in pending queue, skipping duplicate")
                return
            }

            // A maxConcurrent of zero or less never launches anything, and every task stays
            // pending.
            if (executingCount < maxConcurrent) {
                launchTask(task, onComplete)
            } else {
                pendingTasks.offer(task to onComplete)
                Blackbox.logger.debug(TAG, "Task $taskId queued, current executing: $executingCount")
            }
        }
    }

    /**
     * Submit multiple tasks to the queue
     */
    fun submitAll(tasks: List<TaskRunner>, onComplete: (ExecuteTaskResult) -> Unit = { _ -> }) {
        // Each task goes through submit on its own, so duplicates in the list are skipped and
        // every task gets the same callback.
        tasks.forEach { task ->
            submit(task, onComplete)
        }
    }

    /**
     * Get the number of currently executing tasks
     */
    fun getExecutingCount(): Int {
        synchronized(lock) {
            return executingCount
        }
    }

    /**
     * Get the IDs of currently executing tasks
     */
    fun getExecutingTaskIds(): List<String> {
        synchronized(lock) {
            return executingTasks.keys.toList()
        }
    }

    /**
     * Get the number of queued tasks
     */
    fun getPendingCount(): Int {
        // Read without the lock, so the value may be stale under concurrent changes.
        return pendingTasks.size
    }

    /**
     * Get queue status information
     */
    fun summarize(): String {
        // Reads the volatile count without the lock, so the two numbers may come from different
        // moments.
        return "Current executing: $executingCount, Pending: ${getPendingCount()}, Max concurrent: $maxConcurrent"
    }

    /**
     * Clear all pending tasks (does not cancel currently executing tasks)
     */
    fun clearPending() {
        synchronized(lock) {
            val count = pendingTasks.size
            // Dropped tasks never get their callbacks.
            pendingTasks.clear()
            Blackbox.logger.debug(TAG, "Cleared $count pending tasks")
        }
    }

    /**
     * Cancel a specific task by taskId if it is in the pending queue
     * Note: Tasks that are already executing cannot be cancelled and will return false
     *
     * @param taskId The task ID to cancel
     * @return true if task was found and removed from pending queue, false otherwise
     */
    fun cancel(taskId: String): Boolean {
        synchronized(lock) {
            val iterator = pendingTasks.iterator()
            while (iterator.hasNext()) {
                val (taskRunner, _) = iterator.next()
                if (taskRunner.taskId == taskId) {
                    // Only the first pending match is removed, and its callback is never invoked.
                    iterator.remove()
                    Blackbox.logger.debug(TAG, "Task $taskId cancelled from pending queue")
                    return true
                }
            }
            if (executingTasks.containsKey(taskId)) {
                Blackbox.logger.debug(TAG, "Task $taskId is executing, cannot cancel")
                return false
            }
            return false
        }
    }

    /**
     * Drain pending tasks up to maxConcurrent limit
     * Executed within lock to prevent race conditions
     */
    private fun drainPending() {
        synchronized(lock) {
            // Fills every free slot, not just one. With maxConcurrent 2, one running and three
            // pending, a single completion launches one task and leaves two queued.
            while (executingCount < maxConcurrent) {
                val nextTaskPair = pendingTasks.poll() ?: break
                val nextTask = nextTaskPair.first
                val nextOnComplete = nextTaskPair.second
                val taskId = nextTask.taskId

                // An id can be submitted again after it was queued and then launched, so a queued
                // duplicate is dropped without using a slot.
                if (executingTasks.containsKey(taskId)) {
                    Blackbox.logger.debug(TAG, "Task $taskId already executing, skipping from queue")
                    continue
                }

                Blackbox.logger.info(TAG, "Processing next task $taskId from queue")
                launchTask(nextTask, nextOnComplete)
            }
        }
    }

    /**
     * Launch and execute a task
     */
    private fun launchTask(task: TaskRunner, onComplete: (ExecuteTaskResult) -> Unit) {
        val taskId = task.taskId

        // The caller's callback runs before the slot is freed, so an exception from onComplete
        // skips onTaskCompleted and the slot stays counted as executing.
        val wrappedOnComplete = { result: ExecuteTaskResult ->
            onComplete(result)
            onTaskCompleted(taskId)
        }

        // The count and map change together under the lock, so submit and drainPending never see a
        // slot taken without its id registered.
        synchronized(lock) {
            executingCount++
            executingTasks[taskId] = task
        }

        try {
            // Each launch makes a fresh scope with no parent job, so nothing here can cancel a
            // running task. cancel only removes pending entries.
            CoroutineScope(dispatcher).launch {
                Blackbox.logger.debug(TAG, "Task $taskId started executing, current executing: $executingCount")
                val result = try {
                    task.execute()
                } catch (e: Exception) {
                    Blackbox.logger.error(TAG, "Task $taskId execution failed: ${e.message}")
                    ExecuteTaskResult(
                        task = task.task,
                        status = TaskStatus.FAILED,
                        null,
                        failedMessage = e.message ?: "Unknown error"
                    )
                }
                wrappedOnComplete(result)
            }
        } catch (e: Exception) {
            Blackbox.logger.error(TAG, "Task submission failed: ${e.message}")
            wrappedOnComplete(
                ExecuteTaskResult(
                    task = task.task,
                    status = TaskStatus.FAILED,
                    null,
                    failedMessage = "Task submission failed: ${e.message}"
                )
            )
        }
    }

    /**
     * Cleanup task after completion
     * Updates execution count and triggers pending task processing
     * Must be synchronized to prevent concurrent execution count updates
     */
    private fun onTaskCompleted(taskId: String) {
        // The lock is reentrant, so calling drainPending inside it is allowed. Decrementing first
        // frees the slot the drain loop is waiting for.
        synchronized(lock) {
            executingCount--
            executingTasks.remove(taskId)
            Blackbox.logger.debug(TAG, "Task $taskId completed and removed, current executing: $executingCount")
            drainPending()
        }
    }
}
