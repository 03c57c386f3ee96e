/*
 * Reply to creating a task: status in baseResp, new task id in data.
 */
package app.cloudtask.model

import com.google.gson.annotations.SerializedName

data class CreateTaskResp(
    @SerializedName("base_resp")
    val baseResp: BaseResp? = null,
    @SerializedName("data")
    val data: TaskData? = null,
)
