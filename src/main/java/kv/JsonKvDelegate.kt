/*
 * Keeps one object in MMKV as JSON text under a key. It is decoded once at construction, and reads
 * come from the in-memory copy; setValue updates that copy only after the write to MMKV returns.
 */
package kv

import app.util.getGson
import app.util.toJson2
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class JsonKvDelegate<T : Any>(
    clz: KClass<T>,
    private val repo: MMKV,
    private val key: String,
    value: T? = null,
) : ReadWriteProperty<Any?, T?> {

    private var value: T?

    init {
        this.value = try {
            // A missing or empty entry falls back to the given default
            repo.decodeString(key).let {
                if (it.isNullOrEmpty()) value else getGson().fromJson(it, clz.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            value
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        try {
            // If encoding or the write throws, the cached value keeps its old contents.
            repo.encode(key, value?.toJson2())
            this.value = value
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
