/*
 * LogRecoveryTask builds this from the upload's ossPath, after checking that the path is
 * non-empty.
 */
package app.cloudtask.model

import com.google.gson.annotations.SerializedName

/**
 * 日志回捞任务的结果：上传后的日志文件地址。
 */
data class LogRecoveryData(
    @SerializedName("origin_file_url")
    val originFileUrl: String = "",
) {
    val originFileUrlValue: String get() = originFileUrl
}
