/*
 * Caches string payloads in one SharedPreferences file, each saved as JSON of a CacheEntry stamped
 * with the write time. Hit, miss, put and eviction counters live in a second file named with a
 * "_stats" suffix. put, getEntry and remove each bump one counter through incrementCounter. Every
 * public method catches its own exceptions, so failures show up as null results, default
 * CacheStats or printed stack traces.
 */
package app.cache2

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class PrefsCache(
    context: Context,
    private val fileName: String = "mm_net_cache_file"
) : Cache {
    private val cachePrefs: SharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    /**
     * Counters sit in a separate file so that stats().size, taken from cachePrefs.all, counts only
     * cache entries.
     */
    private val statsPrefs: SharedPreferences = context.getSharedPreferences("${fileName}_stats", Context.MODE_PRIVATE)
    private val gson = Gson()

    companion object {
        private const val HIT_COUNT_KEY = "hit_count"
        private const val MISS_COUNT_KEY = "miss_count"
        private const val PUT_COUNT_KEY = "put_count"
        private const val EVICTION_COUNT_KEY = "eviction_count"
    }
    
    override fun put(key: String, data: String) {
        try {
            // The wall-clock time is stored with the data; putting an existing key overwrites
            // both.
            val entry = CacheEntry(data, System.currentTimeMillis())
            val entryJson = gson.toJson(entry)
            cachePrefs.edit().putString(key, entryJson).apply()
            incrementCounter(PUT_COUNT_KEY)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getEntry(key: String): CacheEntry? {
        return try {
            val json = cachePrefs.getString(key, null)
            if (json != null) {
                val entry = gson.fromJson(json, CacheEntry::class.java)
                // Any stored entry counts as a hit; no age check is made here, so the timestamp is
                // left for callers to judge.
                incrementCounter(HIT_COUNT_KEY)
                entry
            } else {
                incrementCounter(MISS_COUNT_KEY)
                null
            }
        } catch (e: JsonSyntaxException) {
            // Corrupted entry: drop it so it is not parsed again
            remove(key)
            // remove also bumps the eviction counter, so a corrupt entry adds one miss and one
            // eviction.
            incrementCounter(MISS_COUNT_KEY)
            null
        } catch (e: Exception) {
            incrementCounter(MISS_COUNT_KEY)
            null
        }
    }

    override fun stats(): CacheStats {
        return try {
            CacheStats(
                hitCount = readCounter(HIT_COUNT_KEY),
                missCount = readCounter(MISS_COUNT_KEY),
                putCount = readCounter(PUT_COUNT_KEY),
                evictionCount = readCounter(EVICTION_COUNT_KEY),
                size = cachePrefs.all.size
            )
        } catch (e: Exception) {
            CacheStats()
        }
    }

    override fun clear() {
        try {
            cachePrefs.edit().clear().apply()
            // Clearing both files resets the counters to zero, and no evictions are counted for
            // the dropped entries.
            statsPrefs.edit().clear().apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun readCounter(key: String): Long {
        return try {
            statsPrefs.getLong(key, 0L)
        } catch (e: Exception) {
            0L
        }
    }

    private fun incrementCounter(key: String) {
        try {
            // apply writes to disk asynchronously, but the in-memory value is updated at once, so
            // the next readCounter sees it.
            val currentValue = readCounter(key)
            statsPrefs.edit().putLong(key, currentValue + 1).apply()
        } catch (e: Exception) {
        }
    }

    override fun remove(key: String) {
        try {
            cachePrefs.edit().remove(key).apply()
            // The eviction is counted even when the key was not present.
            incrementCounter(EVICTION_COUNT_KEY)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
