/*
 * Keeps one NetworkMetricsBuilder per OkHttp call in a concurrent map, keyed by the request URL
 * and the call's hash code. startTracking must run before the listener's events for any of them to
 * be recorded; removeTracking takes the builder out, stamps the end time and returns the final
 * metrics.
 */
package app.metrics

import network.sdk.Logger2
import okhttp3.Call
import java.util.concurrent.ConcurrentHashMap

/**
 * 使用 HashCode 追踪 Call，避免引用持有问题
 */
object MetricsManager {
    const val TAG = "MetricsManager"

    /**
     * Each builder is held until removeTracking or clearTracking.
     */
    @JvmField
    val builders = ConcurrentHashMap<String, NetworkMetricsBuilder>()

    /** 清空所有追踪记录 - 清理缓存 */
    fun clearTracking() {
        Logger2.getInstance().debug(TAG, "clear: metricsBuilders")
        builders.clear()
    }

    /**
     * 完成追踪并返回最终指标。
     */
    fun removeTracking(call: Call): CallMetrics? {
        val key = buildKey(call)
        builders.remove(key)?.let { metricsBuilder ->
            val startTime = metricsBuilder.build().startTime
            val endTime = System.currentTimeMillis()

            metricsBuilder.setStartEndTimes(start = startTime, end = endTime)
            val finalMetrics = metricsBuilder.build()

            Logger2.getInstance().debug(TAG, "completeTracking: ${buildKey(call)}, duration: ${finalMetrics.totalDuration}ms")
            return finalMetrics
        }

        // Returns null for a call that was never tracked or has already been removed.
        return null
    }


    fun buildKey(call: Call): String {
        return "call_${call.request().url}_${call.hashCode()}"
    }

    fun size(): Int = builders.size
    fun getMetricsBuilder(call: Call): NetworkMetricsBuilder? {
        val key = buildKey(call)
        Logger2.getInstance().debug(TAG, "getTrackingMetricsBuilder: $key")
        return builders[key]
    }

    fun startTracking(call: Call) {
        val request = call.request()
        val key = buildKey(call)
        val url = request.url.toString()
        val method = request.method

        val metricsBuilder = NetworkMetricsBuilder()
            .setRequest(id = key, url = url, method = method)
            .setStartEndTimes(
                start = System.currentTimeMillis()
            )

        // A second startTracking for the same call replaces its earlier builder.
        builders[key] = metricsBuilder
        Logger2.getInstance().debug(TAG, "startTracking: $key -> $url")
    }
}
