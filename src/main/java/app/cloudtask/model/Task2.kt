/*
 * Arrives in FetchTaskResp's task list. Because every parameter has a default, a field missing
 * from the JSON stays an empty string or null.
 */
package app.cloudtask.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * 任务服务下发的一条任务；taskType 为 "log" 时是日志回捞任务，params 带任务参数。
 */
data class Task2(
    @SerializedName("task_id")
    val taskId: String = "",
    @SerializedName("task_name")
    val taskName: String = "",
    @SerializedName("task_type")
    val taskType: String = "",
    @SerializedName("params")
    val params: JsonObject? = null,
) {
    /**
     * These getters hold no logic, and typeValue and taskTypeValue both return taskType.
     */
    val taskIdValue: String get() = taskId
    val taskNameValue: String get() = taskName
    val taskTypeValue: String get() = taskType
    val typeValue: String get() = taskType
}
