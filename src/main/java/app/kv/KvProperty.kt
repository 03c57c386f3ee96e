package app.kv

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty

/**
 * Shorthands for MMKV-backed property delegates (see MmkvDelegates).
 */
class KvProperty private constructor() {
    /**
     * Only the companion's factories are used, and the private constructor keeps the class from
     * being made. mmkv, unlike of, also accepts a null default.
     */
    companion object {
        /** A primitive or String value stored under [key] in [repo]. */
        inline fun <reified T : Any> of(repo: MMKV, key: String, default: T): ReadWriteProperty<Any, T> =
            MmkvDelegates.createPrimitiveProperty(repo, key, default)

        /** A primitive or String value stored under [key] in the default MMKV store. */
        inline fun <reified T : Any> mmkv(key: String, default: T? = null): ReadWriteProperty<Any, T> =
            MmkvDelegates.createPrimitiveProperty(MMKV.defaultMMKV(), key, default)

        /** An object stored as JSON under [key] in this store; null when nothing is stored. */
        inline fun <reified T : Any> MMKV.bindAsObject(key: String, default: T? = null): ReadWriteProperty<Any, T?> =
            MmkvDelegates.createObjectProperty(this, key, default)
    }
}
