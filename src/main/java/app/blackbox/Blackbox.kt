/*
 * Holds one process-wide log dispatcher and TaskManager engine, both set up once by init.
 * reportLog and reportEvent forward requests to the engine's task-list calls, and dispatcher and
 * debug read the stored config.
 */
package app.blackbox

import android.content.Context
import app.cloudtask.model.CreateTaskReq
import app.cloudtask.model.FetchTaskReq
import cloud.rallalin.TaskManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import app.logging.LogBackend
import app.logging.LogDispatcher

object Blackbox {

    private lateinit var engine : TaskManager
    private var initialized: Boolean = false

    private var config : InitConfig? = null

    val logDispatcher : LogDispatcher
        get() = LogDispatcher

    val dispatcher : CoroutineDispatcher
        get() = config?.dispatchIO ?: Dispatchers.Default

    val logger get() = LogDispatcher.getDelegate()

    // 建议用这种方式获取默认的logger实现
    val defaultLogger: LogBackend
        get() {
            return logger
        }

    val debug : Boolean
        get() {
            return config?.debug ?: false
        }

    fun reportLog(req: CreateTaskReq) {
        // Before init has built the engine, the request is dropped without any log.
        if (this::engine.isInitialized) {
            engine.createTaskList(req)
        }
    }

    fun reportEvent(req: FetchTaskReq) {
        if (this::engine.isInitialized) {
            engine.fetchTaskList(req)
        }
    }

    @Synchronized
    fun init(context: Context, config: InitConfig) {
        if (initialized) {
            return
        }

        // Stored before the try, so dispatcher and debug use this config even if the setup below
        // throws.
        this.config = config

        try {

            logDispatcher.init(context = context, config = config)

            engine = TaskManager(context = context, initConfig = config)

            // Set only after both steps succeed; on an exception it stays false, so a later init
            // call tries again.
            initialized = true
        }
        catch (e: Exception) {
            defaultLogger.error("Blackbox", "init Blackbox failed: ${e.message}")
        }
    }

    @Synchronized
    fun isInitialized(): Boolean {
        return initialized
    }
}
