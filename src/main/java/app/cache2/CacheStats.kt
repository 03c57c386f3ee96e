/*
 * Cache activity counters and the hit rate derived from them.
 */
package app.cache2

data class CacheStats(
    val hitCount: Long = 0,
    val missCount: Long = 0,
    val putCount: Long = 0,
    val evictionCount: Long = 0,
    val size: Int = 0
) {
    fun getHitRate(): Double {
        val total = hitCount + missCount
        // 3 hits and 1 miss give 0.75; no lookups give 0.0, not NaN.
        return if (total > 0) hitCount.toDouble() / total else 0.0
    }
}
