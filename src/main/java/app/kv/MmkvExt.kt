/*
 * Extensions that give an MMKV store property delegates for Boolean, Int, Long and String, each
 * built by MmkvDelegates.createPrimitiveProperty from the receiver store, the key and the default.
 */
package app.kv

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty

/**
 * Property delegates stored under [key] in this MMKV store.
 */
fun MMKV.boolean(key: String, default: Boolean = false): ReadWriteProperty<Any, Boolean> =
    MmkvDelegates.createPrimitiveProperty(this, key, default)

fun MMKV.int(key: String, default: Int = 0): ReadWriteProperty<Any, Int> =
    MmkvDelegates.createPrimitiveProperty(this, key, default)

fun MMKV.long(key: String, default: Long = 0L): ReadWriteProperty<Any, Long> =
    MmkvDelegates.createPrimitiveProperty(this, key, default)

/**
 * The default here is an empty string, as the numeric forms default to zero.
 */
fun MMKV.string(key: String, default: String = ""): ReadWriteProperty<Any, String> =
    MmkvDelegates.createPrimitiveProperty(this, key, default)
