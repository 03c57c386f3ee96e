package app.cloudtask.model

import com.google.gson.annotations.SerializedName

/**
 * 任务接口的数据：新建任务时返回 taskId，拉取任务时返回 tasks。
 */
data class TaskData(
    @SerializedName("task_id")
    val taskId: String? = null,
    @SerializedName("tasks")
    val tasks: List<Task2> = emptyList(),
)
