package app.init

import android.app.Application

/**
 * One start-up task of the application, listed through the service loader and run by
 * [ApplicationHook]: every [initSync] on the main thread first, then every [initAsync] off it, and
 * [onFirstActivityCreated] once the first activity exists.
 */
interface AppInitHook {
    /**
     * Whether the task also runs outside the main process.
     */
    fun isEnabled(): Boolean = false

    /**
     * Whether [init] runs in [initAsync] instead of [initSync].
     */
    fun isAsync(): Boolean = false

    /**
     * The task's work; it runs in only one of the two passes, chosen by isAsync.
     */
    fun init(application: Application) {}

    /**
     * Every hook gets both calls, and isAsync makes exactly one of them run init.
     */
    fun initSync(application: Application) {
        if (!isAsync()) init(application)
    }

    fun initAsync(application: Application) {
        if (isAsync()) init(application)
    }

    fun onFirstActivityCreated(application: Application) {}
}
