/*
 * Holds a cache key and a lifetime, and judges whether a stored entry has expired.
 */
package app.cache2

import app.network.client.Timeout

data class CacheConfig(
    val key: String,
    val timeout: Timeout
) {
    /**
     * Check if cache is expired
     */
    fun isExpired(cachedAt: Long): Boolean {
        val expirationTime: Long = timeout.timeUnit.toMillis(timeout.duration)
        val currentTime = System.currentTimeMillis()
        // The comparison is strict: with a 5-minute timeout (300000 ms), an entry exactly 300000
        // ms old still counts as valid.
        return (currentTime - cachedAt) > expirationTime
    }
}
