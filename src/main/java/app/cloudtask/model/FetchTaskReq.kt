package app.cloudtask.model

import com.google.gson.annotations.SerializedName

/**
 * 拉取本设备待执行的任务。
 */
data class FetchTaskReq(
    @SerializedName("device_id")
    val deviceId: String,
)
