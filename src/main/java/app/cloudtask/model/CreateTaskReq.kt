package app.cloudtask.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * 向任务服务新建一条任务（如主动上报日志）。
 */
data class CreateTaskReq(
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("task_type")
    val taskType: String,
    @SerializedName("task_name")
    val taskName: String = "",
    @SerializedName("params")
    val params: JsonObject? = null,
)
