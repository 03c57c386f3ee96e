package app.util

import android.os.Build
import app.AppHolder
import com.tencent.mmkv.MMKV

/**
 * Facts about this install and launch: the first run time is kept in the default MMKV from the
 * first launch on.
 */
object AppStateChecker {
    private const val KEY_FIRST_RUN_TIME = "app_first_run_time_ms"

    /**
     * Set only by the launch that writes the first run time, and never reset, so it stays true for
     * the whole process.
     */
    private var firstLaunch = false
    /**
     * 0 means not loaded yet; a stored 0 is read as never written.
     */
    private var firstRunTime = 0L

    /**
     * Called once MMKV is initialized: a launch with no stored first run time is the first launch.
     */
    @Synchronized
    fun onMmkvReady() {
        loadFirstRunTime()
    }

    /**
     * Time of the first launch of this install; read from MMKV on first use.
     */
    val firstRunTimeMs: Long
        @Synchronized get() = loadFirstRunTime()

    fun getLaunchTime(): Long = firstRunTimeMs

    /**
     * The package's install time, or the first run time when the package manager can't tell.
     */
    fun getInstallTime(): Long = try {
        val application = AppHolder.application
        application.packageManager.getPackageInfo(application.packageName, 0).firstInstallTime
    } catch (e: Exception) {
        // Any failure, including a package lookup that throws, falls back to the first run time.
        firstRunTimeMs
    }

    fun isFirstLaunch(): Boolean {
        // Loads first, so the flag is right even if onMmkvReady has not run yet.
        loadFirstRunTime()
        return firstLaunch
    }

    fun isForeground(): Boolean = AppFrontBackHelper.isInForeground

    fun isSdkAtLeast(sdkInt: Int): Boolean = Build.VERSION.SDK_INT >= sdkInt

    @Synchronized
    private fun loadFirstRunTime(): Long {
        // MMKV is read at most once per process; later calls return the cached value.
        if (firstRunTime == 0L) {
            val kv = MMKV.defaultMMKV()
            val stored = kv.decodeLong(KEY_FIRST_RUN_TIME, 0L)
            if (stored == 0L) {
                firstLaunch = true
                firstRunTime = System.currentTimeMillis()
                // Stored right away, so the next launch reads it and does not count as first.
                kv.encode(KEY_FIRST_RUN_TIME, firstRunTime)
            } else {
                firstRunTime = stored
            }
        }
        return firstRunTime
    }
}
