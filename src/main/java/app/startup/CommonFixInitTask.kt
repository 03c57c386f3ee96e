/*
 * Runs checkWebFileLock at application startup: the main process launches it in a coroutine on
 * AppDispatchers.io so init returns at once, while any other process runs it inline.
 */
package app.startup

import app.init.AppInitHook
import android.app.Application
import app.executor2.AppDispatchers
import app.util.checkWebFileLock
import app.util.isMainProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 公共问题修复 - 应用初始化任务
 * 负责在应用启动时执行兼容性问题修复
 */
class CommonFixInitTask : AppInitHook {

    /**
     * 在应用创建时执行（主线程）
     */
    override fun init(application: Application) {
        // 主进程在协程中异步执行
        if (isMainProcess()) {
            // The scope is not kept, so this job cannot be cancelled here.
            CoroutineScope(AppDispatchers.io).launch {
                checkWebFileLock(application)
            }
        } else {
            // 其他进程在主线程执行
            checkWebFileLock(application)
        }
    }

    /**
     * 是否异步执行
     */
    override fun isAsync(): Boolean {
        return false
    }
}
