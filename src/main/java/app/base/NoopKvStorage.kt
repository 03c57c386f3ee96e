/*
 * Returns property delegates that bypass storage: every read yields the default given at creation,
 * and every write is dropped.
 */
package app.base

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 空操作KV存储，读取时总是返回默认值，写入被忽略
 */
class NoopKvStorage(repoName: String) : KvStorage(repoName) {
    override fun <T : Any> createProperty(
        key: String,
        clazz: Class<T>,
        defaultValue: T
    ): ReadWriteProperty<Any, T> {
        // A new delegate is made per call; key, clazz and repoName are not used.
        return object : ReadWriteProperty<Any, T> {
            override fun getValue(thisRef: Any, property: KProperty<*>): T {
                return defaultValue
            }

            override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            }
        }
    }
}
