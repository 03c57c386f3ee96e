/*
 * LogRecoveryTask fills data only with FINISHED and failedMessage only with FAILED.
 */
package app.cloudtask.model

/**
 * 一条任务的执行结果：状态、成功时的数据（如 LogRecoveryData）、失败时的原因。
 */
data class ExecuteTaskResult(
    val task: Task2,
    val status: TaskStatus,
    val data: Any? = null,
    val failedMessage: String? = null,
) {
    /**
     * These getters only alias the constructor values; errMsgValue reads failedMessage.
     */
    val taskValue: Task2 get() = task
    val statusValue: TaskStatus get() = status
    val dataValue: Any? get() = data
    val errMsgValue: String? get() = failedMessage
}
