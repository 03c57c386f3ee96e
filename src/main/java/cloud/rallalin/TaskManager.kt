/*
 * Exchanges cloud tasks with a backend. createTaskList posts new tasks. fetchTaskList asks for
 * this device's tasks, turns the supported ones into runners, reports each one as DISPATCHED and
 * hands them to a shared queue, which reports every result through updateTaskStatus. Every request
 * runs in a fire-and-forget coroutine on initConfig.dispatchIO through initConfig.requestBlock, so
 * callers get nothing back. An empty response, unparseable JSON or a nonzero status code ends the
 * work with only the raw response logged, except in updateTaskStatus, which logs an error.
 */
package cloud.rallalin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.content.Context
import app.blackbox.Blackbox
import app.blackbox.InitConfig
import app.cloudtask.model.BaseResp
import app.cloudtask.model.CreateTaskReq
import app.cloudtask.model.CreateTaskResp
import app.cloudtask.model.ExecuteTaskResult
import app.cloudtask.model.FetchTaskReq
import app.cloudtask.model.FetchTaskResp
import app.cloudtask.model.TaskData
import app.cloudtask.model.TaskStatus
import app.cloudtask.queue.CloudTaskQueue
import app.cloudtask.queue.LogRecoveryTask
import app.cloudtask.queue.TaskRunner
import app.util.getGson
import app.logging2.toJsonObject
import com.google.gson.JsonObject
import network.NetworkManager
import com.google.gson.reflect.TypeToken

class TaskManager(private val context: Context, private val initConfig: InitConfig) {
    
    /**
     * There is one queue per TaskManager, shared by all fetchTaskList calls, so runners from
     * successive fetches compete for the same two concurrent slots.
     */
    private val scheduler = CloudTaskQueue(maxConcurrent = 2, dispatcher = initConfig.dispatchIO)

    fun createTaskList(req: CreateTaskReq) {
        Blackbox.logger.debug("TaskManager", "createTaskList param:$req")
        
        CoroutineScope(initConfig.dispatchIO).launch {
            
            val url = "${resolveBaseUrl()}/cloud/api/v1/task/add"
            // The body is req serialized by Gson; the cast requires that tree to be a JSON object.
            val raw = initConfig.requestBlock.invoke(url, emptyMap(), getGson().toJsonTree(req) as JsonObject)
            
            Blackbox.logger.debug("TaskManager", "createTaskList resp:$raw")
            
            if (raw.isEmpty()) {
                return@launch
            }
            
            // A parse failure becomes null, so malformed JSON is dropped without an error log.
            val resp = try {
                getGson().fromJson<CreateTaskResp>(raw, object : TypeToken<CreateTaskResp>() {}.type)
            } catch (e: Exception) {
                null
            }
            
            if (resp != null) {
                val baseResp = resp.baseResp
                val data = resp.data
                
                // Success needs baseResp present with statusCode 0 and non-null data; otherwise
                // nothing beyond the raw response log is recorded.
                if (baseResp == null || baseResp.statusCode != 0 || data == null) {
                    return@launch
                }
                
                Blackbox.logger.debug("TaskManager", "createTaskList success:${data.taskId}")
            }
        }
    }

    fun fetchTaskList(req: FetchTaskReq) {
        Blackbox.logger.debug("TaskManager", "fetchTaskList param:$req")
        
        CoroutineScope(initConfig.dispatchIO).launch {
            
            val url = "${resolveBaseUrl()}/cloud/api/v1/task/fetch"
            
            // The body is built by hand. Only deviceId comes from req; the app id comes from the
            // config, and the os value is fixed.
            val body = JsonObject()
            body.addProperty("client_app_id", initConfig.clientAppId)
            body.addProperty("device_id", req.deviceId)
            body.addProperty("os", "Android")
            
            val raw = initConfig.requestBlock.invoke(url, emptyMap(), body)
            
            Blackbox.logger.debug("TaskManager", "fetchTaskList resp:$raw")
            
            if (raw.isEmpty()) {
                return@launch
            }
            
            val resp = try {
                getGson().fromJson<FetchTaskResp>(raw, object : TypeToken<FetchTaskResp>() {}.type)
            } catch (e: Exception) {
                null
            }
            
            if (resp != null) {
                val baseResp = resp.baseResp
                val data = resp.data
                
                // A missing baseResp, a nonzero status or an empty task list stops before any
                // runner is built.
                if (baseResp == null || baseResp.statusCode != 0 || data.tasks.isEmpty()) {
                    return@launch
                }
                
                // Runners can be fewer than tasks. For example, three tasks of which one has type
                // "log" yield one runner.
                val runners = buildTasks(data)
                if (runners.isNotEmpty()) {
                    
                    runners.forEach {
                        Blackbox.logger.debug("TaskManager", "task id:${it.task.taskId} is dispatched")
                        // Each status update is its own coroutine, so this code does not order the
                        // DISPATCHED report against a later completion report for the same task.
                        updateTaskStatus(ExecuteTaskResult(it.task, TaskStatus.DISPATCHED))
                    }
                    
                    // onComplete receives each runner's ExecuteTaskResult and posts it as a
                    // separate status update.
                    scheduler.submitAll(runners, onComplete = { result: ExecuteTaskResult ->
                        updateTaskStatus(result)
                    })
                }
            }
        }
    }

    /**
     * ifEmpty turns an empty secondaryUrl into null so that the elvis falls through to the
     * built-in hosts: debug picks a test host, and isOversea picks the us host. The URL is
     * resolved on every request, so a change to secondaryUrl applies from the next call.
     */
    private fun resolveBaseUrl() = NetworkManager.secondaryUrl.ifEmpty { null } ?: if (initConfig.debug) {
        if (initConfig.isOversea) {
            "https://resource-us-test.backend.example"
        } else {
            "https://resource-test.backend.example"
        }
    } else {
        if (initConfig.isOversea) {
            "https://resource-us.backend.example"
        } else {
            "https://resource.backend.example"
        }
    }

    // Only "log" tasks are turned into runners; other task types are skipped.
    private fun buildTasks(data: TaskData): List<TaskRunner> {
        // mapNotNull drops the skipped tasks and keeps the order of data.tasks.
        return data.tasks.mapNotNull { task ->
            when (task.taskType) {
                "log" -> LogRecoveryTask(initConfig, task, context)
                else -> null
            }
        }
    }

    private fun updateTaskStatus(taskResult: ExecuteTaskResult) {
        // The result is only logged; a failed update is not retried.
        CoroutineScope(initConfig.dispatchIO).launch {
            
            val url = "${resolveBaseUrl()}/cloud/api/v1/task/update"
            val raw = initConfig.requestBlock.invoke(url, emptyMap(), taskResult.toJsonObject())
            
            if (raw.isEmpty()) {
                return@launch
            }
            
            val resp = try {
                getGson().fromJson<BaseResp>(raw, object : TypeToken<BaseResp>() {}.type)
            } catch (e: Exception) {
                null
            }
            
            // The error branch also covers parse failures, in which case the logged resp is null.
            if (resp != null && resp.statusCode == 0) {
                Blackbox.logger.debug("TaskManager", "updateTaskStatus success: ${taskResult.task.taskId} status: ${taskResult.status}")
            } else {
                Blackbox.logger.error("TaskManager", "updateTaskStatus failed: $resp")
            }
        }
    }

    companion object {
        const val TAG = "TaskManager"
    }
}
