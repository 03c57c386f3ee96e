/*
 * Codes start at 1, so each code is its ordinal plus one.
 */
package app.cloudtask.model

/**
 * 云端任务的执行状态，code 为上报给任务服务的状态码。
 */
enum class TaskStatus(val code: Int) {
    DISPATCHED(1),
    FINISHED(2),
    FAILED(3),
}
