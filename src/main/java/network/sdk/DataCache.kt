package network.sdk

import app.cache2.CachedResponse

/**
 * The responses the network module keeps, by cache key.
 */
interface DataCache {
    /**
     * Returns null when no response is kept under the key.
     */
    fun get(cacheKey: String): CachedResponse<String>?
    fun remove(cacheKey: String)
    /**
     * Drops every kept response, not only one key.
     */
    fun clear()
}
