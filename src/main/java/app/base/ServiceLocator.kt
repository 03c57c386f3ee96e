package app.base

import android.app.Application

fun getRepo(repoName: String): KvStorage {
    // Falls back to a no-op store named after the repo when no factory is configured, so callers
    // never get null.
    return MultiplatformService.config.repoFactory?.create(repoName) ?: NoopKvStorage(repoName)
}


/**
 * Throws if the application was never set in the config.
 */
fun getApplication(): Application = MultiplatformService.config.application!!

fun getSettings(): DebugFlag = MultiplatformService.config.settings

fun getTracker(): RefreshView = MultiplatformService.config.tracker ?: IoDispatcher()

fun getStorage(): EventBridge = MultiplatformService.config.storage ?: NoopEventSender()

fun getNetwork(): NetworkClient = MultiplatformService.config.network ?: NoopLogger()
