/*
 * Data read from the cache, with the millisecond time it was stored.
 */
package app.cache2

data class CachedResponse<T>(
    val data: T,
    val cachedTimeMs: Long
)
