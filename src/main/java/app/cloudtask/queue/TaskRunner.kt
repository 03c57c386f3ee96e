package app.cloudtask.queue

import android.content.Context
import app.cloudtask.model.ExecuteTaskResult
import app.cloudtask.model.Task2

/**
 * Abstract base class for tasks executed by [CloudTaskQueue].
 *
 * Subclasses implement [execute]. [CloudTaskQueue] uses [task]'s id for dedup and lookup.
 *
 * @property task the [Task2] record this runner executes
 * @property context Android context passed to the task
 */
abstract class TaskRunner(
    val task: Task2,
    val context: Context
) {
    /** Task ID used for deduplication. */
    val taskId: String get() = task.taskIdValue

    /** Task name. */
    val taskName: String get() = task.taskNameValue

    /** Task type. */
    val taskType: String get() = task.taskTypeValue

    /**
     * Runs on the queue's dispatcher. A thrown exception is caught by the queue and reported as a
     * FAILED result, so implementations may throw instead of building one.
     */
    abstract suspend fun execute(): ExecuteTaskResult
}
