/*
 * Stores a single setting under key "tt" in an MMKV store with ID "test", with a copy kept in an
 * in-memory map. getUser looks in memory first, then in the store, and finally falls back to
 * DefaultUserSupplier. update writes remote values to both the map and the store. Each key has its
 * own lock object, so reads and writes of one key do not interleave.
 */
package com.zalmevel.app.ultron.core.setting

import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import network.gson.GsonProvider
import org.json.JSONObject
import ultron.setting.Supplier
import java.util.concurrent.ConcurrentHashMap

class DemoSettings : IUltronSetting {
    private val repo = MMKV.mmkvWithID("test")
    private val values = ConcurrentHashMap<String, Any>()
    private val stickyValues = ConcurrentHashMap<String, Any>()
    private val locks = ConcurrentHashMap<String, Any>()

    /**
     * Synchronizing on the map makes the check and insert atomic, so every thread gets the same
     * lock object for a given key.
     */
    private fun obtainLock(key: String): Any {
        return synchronized(locks) {
            locks.getOrPut(key) { Any() }
        }
    }

    fun getUser(): List<Any> {
        val key = "tt"
        val supplier: Supplier<List<Any>> = DefaultUserSupplier()
        synchronized(obtainLock(key)) {
            // The map may hold a String (from update) or a list (from getUser). Only a String is
            // parsed here, so a cached list is skipped and the store is read again.
            val cached = values[key] as? String
            if (cached != null) {
                return GsonProvider.getGson().fromJson<List<Any>>(cached, object : TypeToken<List<Any>>() {}.type)!!
            }
            if (!repo.containsKey(key)) {
                // When the store has no entry, the parsed result, or the supplier's list if
                // parsing gives null, is cached and returned.
                val defaultList = GsonProvider.getGson().fromJson<List<Any>>("", object : TypeToken<List<Any>>() {}.type) ?: supplier.get()
                values[key] = defaultList
                return defaultList!!
            }
            // Assumes the stored value decodes as a string, because a null throws via !!.
            return GsonProvider.getGson().fromJson<List<Any>>(repo.decodeString(key)!!, object : TypeToken<List<Any>>() {}.type)
                .also { values[key] = it }!!
        }
    }

    /**
     * The raw string and the JSON form of the value are written in two separate locked
     * steps. The second step stores the value's JSON text, whatever its JSON type.
     */
    override fun update(remoteSettings: JSONObject) {
        val key = "tt"
        synchronized(obtainLock(key)) {
            if (remoteSettings.has(key)) {
                remoteSettings.getString(key).let {
                    values[key] = it
                    repo.encode(key, it)
                }
            }
        }
        synchronized(obtainLock(key)) {
            if (remoteSettings.has(key)) {
                remoteSettings.get(key).toString().let {
                    values[key] = it
                    repo.encode(key, it)
                }
            }
        }
    }



    /**
     * Supplies the fallback value, an empty list.
     */
    class DefaultUserSupplier : Supplier<List<Any>> {
        //Default value is none
        override fun get(): List<Any> {
            return emptyList()
        }
    }
}
