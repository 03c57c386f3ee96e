/*
 * Backs a Set<String> property with one MMKV key, reading it once at construction and writing the
 * whole set on each assignment.
 */
package app.kv

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * [key]的值是多个字符串的集合
 */
class MmkvStringSetProperty(private val repo: MMKV, val key: String): ReadWriteProperty<Any, Set<String>> {
    /**
     * Falls back to an empty set when the key is absent or decoding returns null.
     */
    private var value: Set<String> = repo.decodeStringSet(key, emptySet()) ?: emptySet()

    override fun getValue(thisRef: Any, property: KProperty<*>): Set<String> {
        return value
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Set<String>) {
        this.value = value
        repo.encode(key, value)
    }
}
