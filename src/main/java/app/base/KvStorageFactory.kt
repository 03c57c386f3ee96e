/*
 * Makes one KvStorage for each repository name the caller gives.
 */
package app.base

/**
 * KV存储工厂，按仓库名创建存储
 */
interface KvStorageFactory {
    fun create(repoName: String): KvStorage
}
