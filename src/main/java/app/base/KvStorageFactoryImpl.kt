/*
 * Each create call returns a new NoopKvStorage for the given repository name.
 */
package app.base

/**
 * KV存储工厂默认实现，创建空操作存储
 */
class KvStorageFactoryImpl : KvStorageFactory {
    override fun create(repoName: String): KvStorage = NoopKvStorage(repoName)
}
