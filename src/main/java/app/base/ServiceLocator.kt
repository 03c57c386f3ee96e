/*
 * Hands out shared services from MultiplatformService.config, substituting a no-op or default
 * object where a configured value is null.
 */
package app.base

import android.app.Application

object ServiceLocator {

fun getRepo(repoName: String): KvStorage {
    return MultiplatformService.config.kvStorageFactory?.create(repoName) ?: NoopKvStorage(repoName)
}


/**
 * Throws NullPointerException if no application is configured; this getter has no fallback.
 */
fun getApplication(): Application = MultiplatformService.config.application!!

fun getSettings(): DebugFlag = MultiplatformService.config.debugFlag

fun getTracker(): RefreshView = MultiplatformService.config.ioDispatcher ?: IoDispatcher()

fun getStorage(): EventBridge = MultiplatformService.config.eventSender ?: NoopEventSender()

fun getNetwork(): Logger = MultiplatformService.config.logger ?: NoopLogger()
}
