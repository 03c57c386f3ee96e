/*
 * Keeps a Parcelable under a key through MMKV's parcelable encoding, decoding it once in init with
 * the given default and serving later reads from the cached field.
 */
package app.kv

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class MmkvParcelableProperty<T : Parcelable>(clz: KClass<T>, private val repo: MMKV, val key: String, default: T? = null) : ReadWriteProperty<Any?, T?> {
    private var value: T? = null

    init {
        value = repo.decodeParcelable(key, clz.java, default)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        // The cache is set before encoding, so it holds the new value even if the write throws.
        this.value = value
        repo.encode(key, value)
    }
}
