package app.startup

import app.kv.KvDelegate
import app.kv.MmkvDelegates
import app.base.KvStorage
import com.tencent.mmkv.MMKV

/**
 * Backs each SDK key-value repository with its own MMKV instance, keyed by repoName.
 */
class MmkvRepository(repoName: String) : KvStorage(repoName) {

    private val repo = MMKV.mmkvWithID(repoName)

    override fun <T> createProperty(key: String, clazz: Class<T>, defaultValue: T): KvDelegate<Any, T> {
        return MmkvDelegates.createPropertyByClass(repo, key, clazz, defaultValue)
    }
}
