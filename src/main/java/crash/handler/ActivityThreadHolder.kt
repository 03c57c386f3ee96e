package crash.handler

/**
 * The process's android.app.ActivityThread, read by reflection; null when the platform hides it.
 */
internal object ActivityThreadHolder {
    /**
     * Any reflection failure, such as a hidden class, method or denied access, returns null
     * instead of throwing.
     */
    fun get(): Any? = try {
        val activityThreadClass = Class.forName("android.app.ActivityThread")
        activityThreadClass.getDeclaredMethod("currentActivityThread").apply { isAccessible = true }.invoke(null)
    } catch (e: Exception) {
        null
    }
}
