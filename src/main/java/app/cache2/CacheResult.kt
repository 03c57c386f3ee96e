/*
 * Carries the outcome of a request. A success holds the data and whether it came from cache or
 * network; a failure holds the error. Both factories stamp the current time.
 */
package app.cache2

/**
 * Clean data class for cache results
 */
data class CacheResult<T>(
    val success: Boolean,
    val data: T? = null,
    val source: DataSource? = null,
    val timestamp: Long = System.currentTimeMillis(),
    val throwable: Throwable? = null,
) {
    /**
     * Both checks return false for failures, whose source is null.
     */
    fun isFromCache(): Boolean     = source == DataSource.CACHE

    fun isFromNetwork(): Boolean   = source == DataSource.NETWORK

    companion object {
        fun <T> success(data: T, source: DataSource) = CacheResult(
            success = true,
            data = data,
            source = source,
            timestamp = System.currentTimeMillis(),
            throwable = null
        )

        /**
         * No argument carries T, so it comes from the call site or the expected type.
         */
        fun <T> failure(throwable: Throwable) = CacheResult<T>(
            success = false,
            data = null,
            source = null,
            timestamp = System.currentTimeMillis(),
            throwable = throwable
        )
    }
}
