/*
 * Implements DataCache by forwarding each get, remove and clear to CacheManager, so every instance
 * works on the same CacheManager.
 */
package network.sdk

import app.cache2.CacheManager
import app.cache2.CachedResponse

class DataCacheImpl : DataCache {
    override fun get(cacheKey: String): CachedResponse<String>? {
        return CacheManager.get(cacheKey)
    }

    override fun remove(cacheKey: String) {
        CacheManager.remove(cacheKey)
    }

    override fun clear() {
        CacheManager.clearAll()
    }

}
