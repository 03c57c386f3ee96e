/*
 * Wraps the storage from Logger2.cache() behind key-based get, put, remove and clear calls. Every
 * call is a no-op, or returns null, when that storage is null. Read and write failures are logged,
 * not thrown.
 */
package app.cache2

import network.sdk.Logger2

object CacheManager {

    const val CACHE_FILE_NAME = "mm_net_cache_file"

    /**
     * The storage is fetched once, on first use.
     */
    private val cache by lazy { Logger2.cache() }

    fun clearAll() { cache?.clear() }

    fun get(key: String): CachedResponse<String>? {
        try {
            val entry = cache?.getEntry(key)
            if (entry != null) {
                // Keeps the original write time, which CacheConfig.isExpired takes.
                return CachedResponse(entry.data, entry.cachedTimeMs)
            }
            return null
        } catch (e: Exception) {
            Logger2.getInstance().error("CacheManager", "Failed to get cache for key: $key exp:$e")
            // A failed read drops the entry, so later reads miss instead of failing again.
            cache?.remove(key)
            return null
        }
    }

    fun getStats(): CacheStats? = cache?.stats()

    fun remove(key: String) { cache?.remove(key) }

    fun put(key: String, data: String) {
        try {
            cache?.put(key, data)
        } catch (e: Exception) {
            Logger2.getInstance().error("CacheManager", "Failed to set cache for key: $key exp:$e")
        }
    }
}
