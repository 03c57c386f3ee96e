/*
 * Backs one primitive or String property with an MMKV key. The value is decoded once with a
 * type-specific default and held in memory for reads, and each write updates memory and then
 * encodes to MMKV. Any class other than the six handled ones throws IllegalStateException at
 * construction.
 */
package kv

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class PrimitiveKvDelegate<T : Any>(
    private val clazz: KClass<T>,
    private val repo: MMKV,
    private val key: String,
    value: T? = null,
) : ReadWriteProperty<Any?, T> {

    /**
     * A null default becomes the type's zero value, so an unset Int key reads 0 and an unset
     * Boolean key reads false.
     */
    private var value: T = when (clazz) {
        Boolean::class -> repo.decodeBool(key, value as? Boolean ?: false)
        String::class -> repo.decodeString(key, value as? String ?: "")
        Int::class -> repo.decodeInt(key, value as? Int ?: 0)
        Long::class -> repo.decodeLong(key, value as? Long ?: 0)
        Float::class -> repo.decodeFloat(key, value as? Float ?: 0F)
        Double::class -> repo.decodeDouble(key, value as? Double ?: 0.0)
        else -> throw IllegalStateException("Type:${clazz.simpleName} not supported by MMKV")
    } as T

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // The cache changes before encoding, so if encode throws, later reads already return the
        // new value.
        this.value = value

        when (clazz) {
            Boolean::class -> repo.encode(key, value as Boolean)
            String::class -> repo.encode(key, value as String)
            Int::class -> repo.encode(key, value as Int)
            Long::class -> repo.encode(key, value as Long)
            Float::class -> repo.encode(key, value as Float)
            Double::class -> repo.encode(key, value as Double)
            else -> throw IllegalStateException("Type:${clazz.simpleName} not supported by MMKV")
        }
    }
}
