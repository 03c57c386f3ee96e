/*
 * Stores one object as a JSON string under a key and caches the decoded value in memory. Decoding
 * happens once, in init, using the class passed in, and later reads return the cache.
 */
package app.kv

import app.util.gson
import app.util.toJson2
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class MmkvObjectProperty< T : Any>(clz: KClass<T>,
                                        private val repo: MMKV, val key: String, default:  T? = null) : ReadWriteProperty<Any?, T?> {
    private var value: T? = null

    init {
        value = try {
            val json = repo.decodeString(key)
            if (!json.isNullOrEmpty()) gson.fromJson(json, clz.java) else default
        } catch (e: Exception) {
            e.printStackTrace()
            default
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return value
    }

    /**
     * The cache changes only after encoding succeeds, so a failed write leaves the old value
     * visible.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        try {
            repo.encode(key, value?.toJson2())
            this.value = value
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
