package health

import android.app.ActivityManager
import android.content.Context
import app.watchdog.Watchdog

/**
 * The watchdog's periodic health check: reads the process's memory and thread state and hands it
 * to the watchdog's event listener as "tech_health_info".
 */
object HealthProbe {
    fun probe(context: Context?) {
        val runtime = Runtime.getRuntime()
        // Heap used is allocated heap minus free heap, in bytes. For example, 120 MB allocated
        // with 30 MB free reports 90 MB.
        val params = mutableMapOf<String, Any>(
            "java_heap_used" to runtime.totalMemory() - runtime.freeMemory(),
            "java_heap_max" to runtime.maxMemory(),
            "thread_count" to Thread.activeCount()
        )
        // Without a context, or when the service is not an ActivityManager, the system memory
        // fields are left out.
        val activityManager = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        if (activityManager != null) {
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            params["system_avail_mem"] = memoryInfo.availMem
            params["system_low_memory"] = memoryInfo.lowMemory
        }
        Watchdog.logDebug { "health probe: $params" }
        // Sent only when the watchdog has a config with a listener; otherwise the probe is only
        // logged.
        Watchdog.config?.listener?.onEvent("tech_health_info", params)
    }
}
