package app.process

/**
 * One process of the app: its name, pid, importance (ActivityManager.RunningAppProcessInfo) and
 * whether it is the default (main) process.
 */
data class ProcessDetails(
    val processName: String,
    val pid: Int = 0,
    val importance: Int = 0,
    val isDefault: Boolean = false,
)
