package app.cloudtask.model

import com.google.gson.annotations.SerializedName

/**
 * 任务服务接口的通用状态；statusCode 为 0 表示成功。
 */
data class BaseResp(
    @SerializedName("status_code")
    val statusCode: Int = -1,
    @SerializedName("status_message")
    val statusMessage: String? = null,
)
