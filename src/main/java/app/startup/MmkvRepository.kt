/*
 * KvStorage backed by the MMKV instance whose ID is repoName. Each property delegate comes from
 * MmkvDelegates, which is given the key, the value class and the default.
 */
package app.startup

import kotlin.properties.ReadWriteProperty
import app.kv.MmkvDelegates
import app.base.KvStorage
import com.tencent.mmkv.MMKV

class MmkvRepository(repoName: String) : KvStorage(repoName) {

    private val repo = MMKV.mmkvWithID(repoName)

    override fun <T : Any> createProperty(key: String, clazz: Class<T>, defaultValue: T): ReadWriteProperty<Any, T> {
        return MmkvDelegates.createPropertyByClass(repo, key, clazz, defaultValue)
    }
}
