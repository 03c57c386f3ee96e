/*
 * Stored cache text with its write time in milliseconds, defaulting to creation time.
 */
package app.cache2

data class CacheEntry(
    val data: String,
    val cachedTimeMs: Long = System.currentTimeMillis()
)
