/*
 * Turns a task result into the JSON reported for log tasks; any other task type gives an empty
 * object.
 */
package app.logging2

import app.cloudtask.model.ExecuteTaskResult
import app.cloudtask.model.LogRecoveryData
import app.cloudtask.model.TaskStatus
import com.google.gson.JsonObject

fun ExecuteTaskResult.toJsonObject(): JsonObject {
    return if (taskValue.typeValue == "log") {
        JsonObject().apply {
            addProperty("task_id", taskValue.taskIdValue)
            addProperty("status", statusValue.code)
            // FINISHED adds the origin file URL only when the data is LogRecoveryData; FAILED adds
            // an error message, empty if null; other statuses keep only id and status.
            when (statusValue) {
                TaskStatus.FINISHED -> {
                    (dataValue as? LogRecoveryData)?.let {
                        addProperty("origin_file_url", it.originFileUrlValue)
                    }
                }
                TaskStatus.FAILED -> {
                    addProperty("err_msg", errMsgValue ?: "")
                }
                else -> {}
            }
        }
    } else {
        JsonObject()
    }
}
