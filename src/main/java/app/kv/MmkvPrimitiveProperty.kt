/*
 * Backs a property of type Boolean, String, Int, Long, Float or Double with one MMKV key, choosing
 * the matching decode and encode calls by comparing clazz with each type. The value is decoded
 * once at construction and cached, and setValue updates the cache and writes through. A separate
 * instance on the same key keeps its own cache and does not see this one's writes.
 */
package app.kv

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class MmkvPrimitiveProperty<T: Any> (val clazz: KClass<T>,
                                     private val repo: MMKV, val key: String,
                                     defValue: T? = null) : ReadWriteProperty<Any?, T> {
    private var value: T

    init {
        // A null or mismatched defValue falls back to false, an empty string, 0, 0L, 0F or 0.0;
        // for example, Long with defValue null and no stored key yields 0L. Any other clazz throws
        // IllegalStateException from error, so no instance is created for it.
        value = when {
            clazz == Boolean::class -> {
                repo.decodeBool(key, defValue as? Boolean ?: false)
            }
            clazz == String::class -> {
                repo.decodeString(key, defValue as? String ?: "")
            }
            clazz == Int::class -> {
                repo.decodeInt(key, defValue as? Int ?: 0)
            }
            clazz == Long::class -> {
                repo.decodeLong(key, defValue as? Long ?: 0L)
            }
            clazz == Float::class -> {
                repo.decodeFloat(key, defValue as? Float ?: 0F)
            }
            clazz == Double::class -> {
                repo.decodeDouble(key, defValue as? Double ?: 0.0)
            }
            else -> {
                error("Type:${clazz.simpleName} not supported by MMKV")
            }
        } as T
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // The cache is updated first, then storage; each cast to the boxed type relies on value
        // matching clazz.
        this.value = value
        when {
            clazz == Boolean::class -> {
                repo.encode(key, value as Boolean)
            }
            clazz == String::class -> {
                repo.encode(key, value as String)
            }
            clazz == Int::class -> {
                repo.encode(key, value as Int)
            }
            clazz == Long::class -> {
                repo.encode(key, value as Long)
            }
            clazz == Float::class -> {
                repo.encode(key, value as Float)
            }
            clazz == Double::class -> {
                repo.encode(key, value as Double)
            }
            else -> {
                error("Type:${clazz.simpleName} not supported by MMKV")
            }
        }
    }
}
