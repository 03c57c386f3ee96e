/*
 * Process-wide in-memory byte-array cache that evicts least recently used entries once the total
 * stored bytes exceed 10 MB. putEntry rejects arrays over the per-entry limit before they reach
 * the LRU cache, whose sizeOf counts bytes.
 */
package app.zalrenia

import android.util.LruCache

/**
 * 二进制缓存管理器
 *
 * 单条最大存储限制 默认2MB
 *
 * 总存储空间限制 10MB
 */
class ZalreNiaManager private constructor() {
    private val cache = BinaryLruCache()
    private var entryLimit = DEFAULT_ENTRY_LIMIT

    companion object {

        /**
         * 最大存储空间限制
         */
        const val CACHE_SIZE = 10 * 1024 * 1024

        /**
         * 默认单条最大存储
         */
        const val DEFAULT_ENTRY_LIMIT = 2 * 1024 * 1024

        @Volatile
        private var instance: ZalreNiaManager? = null

        /**
         * Double-checked locking on the companion object, with the volatile field making the
         * created instance visible to other threads.
         */
        fun getInstance(): ZalreNiaManager = instance ?: synchronized(this) {
            instance ?: ZalreNiaManager().also { instance = it }
        }
    }

    /**
     * 清空缓存
     */
    fun clearCache() = cache.evictAll()

    fun getEntry(key: String): ByteArray? = cache.get(key)

    fun getEntryLimit(): Int = entryLimit

    /**
     * 存储
     */
    fun putEntry(key: String, data: ByteArray): Boolean {
        // A rejected put leaves any existing value for the key unchanged. Lowering the limit later
        // does not remove entries already stored.
        if (data.size > entryLimit) {
            return false
        }
        cache.put(key, data)
        return true
    }

    /**
     * 设置单条最大存储
     */
    fun setEntryLimit(limit: Int) {
        this.entryLimit = limit
    }

    /**
     * Returns stored bytes, not the number of entries, because sizeOf reports each array's length.
     */
    fun getEntryCount(): Int = cache.size()

    private class BinaryLruCache : LruCache<String, ByteArray>(CACHE_SIZE) {
        override fun sizeOf(key: String, value: ByteArray): Int {
            return value.size
        }
    }
}
