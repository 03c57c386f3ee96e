package app.base

import kotlin.properties.ReadWriteProperty

/**
 * KV存储抽象类，用于创建key-value存储的属性代理
 */
abstract class KvStorage(val repoName: String) {


    /**
     * 创建可变属性代理
     */
    abstract fun <T : Any> createProperty(
        key: String,
        clazz: Class<T>,
        defaultValue:T
    ): ReadWriteProperty<Any, T>
}
