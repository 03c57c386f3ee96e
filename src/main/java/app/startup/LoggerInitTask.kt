/*
 * Installs the component logging config at startup, with a 100 MiB file size limit, two files, and
 * a bridge that routes component log calls into the app Logger.
 */
package app.startup

import android.app.Application
import android.content.Context
import android.util.Log
import app.component.ComponentManager
import app.component.config.ComponentConfig
import app.log.Logger
import app.init.AppInitHook

internal class LoggerInitTask: AppInitHook {
    override fun init(application: Application) {
        ComponentManager.install(LogConfig(application))
    }

    private class LogConfig(context: Application): ComponentConfig {
        override val context: Context = context
        /**
         * 100 * 1024 * 1024 = 104,857,600 bytes.
         */
        override val maxFileSize: Long = 100L * 1024 * 1024
        override val maxFiles = 2

        override fun log(priority: Int, tag: String, msg: String) {
            // Only DEBUG, INFO, WARN and ERROR are forwarded; VERBOSE, ASSERT or any other
            // priority matches no branch and is dropped.
            when(priority) {
                Log.DEBUG -> Logger.logDebug(tag) {  msg }
                Log.INFO -> Logger.logInfo(tag) {  msg }
                Log.WARN -> Logger.logWarn(tag) {  msg }
                Log.ERROR -> Logger.logError(tag) {  msg }
            }
        }
    }
}
