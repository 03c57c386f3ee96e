package config

import java.util.concurrent.ExecutorService

/**
 * One remote config category: where its JSON comes from, how long a fetched copy stays fresh, the
 * store it is kept in, the executor it is fetched on, and where its log lines go.
 */
interface ConfigSource {
    /** Fetches the category's JSON; an empty string when nothing could be had. */
    fun loadConfig(): String

    /** The category name, e.g. "common_config". */
    fun getConfigKey(): String

    /** Milliseconds a fetched copy is used before the next load. */
    fun getCacheDuration(): Long

    /**
     * The category's fetch is run on this executor.
     */
    fun getExecutor(): ExecutorService

    /** Name of the key-value store the last fetched JSON is saved in. */
    fun getRepositoryName(): String

    fun log(priority: Int, tag: String, msg: String)

    // The settings manager and its cache read these under the names below.
    fun category(): String = getConfigKey()

    /**
     * This is the repository name, not the category; logTag gives the category.
     */
    fun ultron(): String = getRepositoryName()

    /**
     * The value is in milliseconds: a cache duration of 3600000 reloads the category every hour.
     */
    fun loadInterval(): Long = getCacheDuration()

    fun logTag(): String = getConfigKey()
}
