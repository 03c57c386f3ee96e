/*
 * Keeps the AppLifecycle given to register and reads the application, its context and both
 * activity component names through it. Reading any of them before register throws
 * UninitializedPropertyAccessException. Java callers get the same object from get and instance.
 */
package app

import android.app.Application
import android.content.ComponentName
import android.content.Context
import app.lifecycle.AppLifecycle
import app.util.BuildConfig

/**
 * Holds the running application, registered by it while it is constructed.
 */
object AppHolder {
    private const val HOME_ACTIVITY = "com.pelneren.moss.business.home.impl.ui.HomeActivity"
    private const val LOGIN_ACTIVITY = "com.pelneren.moss.account.verify.LoginVerifyActivity"

    @JvmStatic
    lateinit var app: AppLifecycle
        private set

    @JvmStatic
    fun register(app: AppLifecycle) {
        this.app = app
    }

    @JvmStatic
    fun get(): AppHolder = this

    @JvmStatic
    fun instance(): AppHolder = this

    val application: Application
        get() = app.application

    val context: Context
        get() = application.applicationContext

    fun context(): Context = context

    val isDebug: Boolean
        get() = BuildConfig.DEBUG

    /**
     * This is the overseas build (Google Play channel, oversea modules).
     */
    val isOverseas: Boolean = true

    /**
     * Built from the running package name and a fixed class name; the class is not loaded or
     * checked here.
     */
    val homeActivity: ComponentName
        get() = ComponentName(application.packageName, HOME_ACTIVITY)

    val loginActivity: ComponentName
        get() = ComponentName(application.packageName, LOGIN_ACTIVITY)
}
