package app.cloudtask.model

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves data null when the body has none, so it is read through [data], which falls back to
 * an empty TaskData.
 */
data class FetchTaskResp(
    @SerializedName("base_resp")
    val baseResp: BaseResp? = null,
    @SerializedName("data")
    private val rawData: TaskData? = null,
) {
    /**
     * Never null. With no data in the body, callers get a TaskData whose tasks list is empty.
     */
    val data: TaskData get() = rawData ?: TaskData()
}
