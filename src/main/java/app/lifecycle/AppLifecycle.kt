package app.lifecycle

import android.app.Application
import android.content.Context

/**
 * What the application tells the rest of the app about itself; the Application implements it and
 * registers itself with [app.AppHolder].
 */
interface AppLifecycle {
    val onlineEnv: Boolean
    val channel: String
    val appId: Int
    val deviceId: String
    val application: Application
    val realUserId: String
    val isLoggedIn: Boolean
    val userId: String
    val language: String
    val regionCode: String
    val startTime: Long

    /**
     * Writes message through the application's own logging.
     */
    fun log(message: String)

    /**
     * Handles url as a scheme link; context is what any screen is started from.
     */
    fun handleScheme(context: Context, url: String)
}
