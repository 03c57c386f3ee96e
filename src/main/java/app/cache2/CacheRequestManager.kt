/*
 * Serves a value as a flow of CacheResult, taken from a cached string entry and/or a fetch call,
 * and writes fresh results back through CacheManager. execute picks one of two callbackFlow
 * builders by strategy. Each builder reads the entry, checks expiry through the config, decodes or
 * fetches, emits results and closes the channel. activeRequests holds one Job per cache key so a
 * new request or a cancel call can stop work for that key, and each builder removes the key once
 * it finishes.
 */
package app.cache2

import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

object CacheRequestManager {

    /**
     * A later put for a key replaces the earlier Job.
     */
    private val activeRequests = ConcurrentHashMap<String, Job>()

    fun cancelAll() {
        activeRequests.values.forEach { it.cancel() }
        activeRequests.clear()
    }

    fun cancelRequest(cacheKey: String) {
        activeRequests[cacheKey]?.cancel()
        activeRequests.remove(cacheKey)
    }

    suspend fun <T> executeCacheFirst(
        config: CacheConfig,
        decode: (String) -> T,
        encode: (T) -> String?,
        fetch: () -> T
    ): Flow<CacheResult<T>> = callbackFlow {
        val cacheKey = config.key

        // Cache-first never registers a job itself, but it still stops one left by the other
        // strategy for this key.
        activeRequests[cacheKey]?.cancel()

        try {
            val cached = CacheManager.get(cacheKey)

            // An expired or missing entry falls through to fetch.
            if (cached != null && !config.isExpired(cached.cachedTimeMs)) {
                try {
                    val cachedValue = decode(cached.data)
                    send(CacheResult.success(cachedValue, DataSource.CACHE))
                    // Closing and returning here skips the fetch and never reaches awaitClose.
                    close()
                    return@callbackFlow
                } catch (e: Exception) {
                    // Drop the cache entry and fall back to the network
                    CacheManager.remove(cacheKey)
                }
            }

            val freshData = fetch()
            encode(freshData)?.let {
                CacheManager.put(cacheKey, it)
            }

            send(CacheResult.success(freshData, DataSource.NETWORK))

        } catch (e: CancellationException) {
            // Rethrown so cancellation of the flow is not emitted as a failure result.
            throw e
        } catch (e: Exception) {
            send(CacheResult.failure<T>(e))
        } finally {
            activeRequests.remove(cacheKey)
        }

        close()
        awaitClose {
            activeRequests[cacheKey]?.cancel()
            activeRequests.remove(cacheKey)
        }
    }

    suspend fun <T> executeCacheWithRequest(
        config: CacheConfig,
        decode: (String) -> T,
        encode: (T) -> String?,
        fetch: () -> T
    ): Flow<CacheResult<T>> = callbackFlow {
        val cacheKey = config.key

        activeRequests[cacheKey]?.cancel()

        // A child of the flow's job, so a failing fetch shows up at await instead of cancelling
        // the producer.
        val supervisor = SupervisorJob(coroutineContext[Job])
        try {
            // The fetch starts before the cache read, so both overlap, and registering it lets
            // cancelRequest stop it.
            val networkJob = async(supervisor) { fetch() }
            activeRequests[cacheKey] = networkJob

            val cached = CacheManager.get(cacheKey)

            if (cached != null && !config.isExpired(cached.cachedTimeMs)) {
                try {
                    val cachedValue = decode(cached.data)
                    send(CacheResult.success(cachedValue, DataSource.CACHE))
                } catch (e: Exception) {
                    CacheManager.remove(cacheKey)
                }
            }

            try {
                // With a fresh cached entry, a successful fetch emits CACHE then NETWORK, and a
                // failed fetch emits only CACHE.
                val freshData = networkJob.await()
                encode(freshData)?.let {
                    CacheManager.put(cacheKey, it)
                }
                send(CacheResult.success(freshData, DataSource.NETWORK))
            } catch (e: Exception) {
                // Only report the failure when there is no unexpired cached entry
                if (cached == null || config.isExpired(cached.cachedTimeMs)) {
                    send(CacheResult.failure<T>(e))
                }
            }

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            send(CacheResult.failure<T>(e))
        } finally {
            // Completing lets the supervisor end once its child is done.
            supervisor.complete()
            activeRequests.remove(cacheKey)
        }

        close()
        awaitClose {
            activeRequests[cacheKey]?.cancel()
            activeRequests.remove(cacheKey)
        }
    }

    suspend fun <T> execute(
        config: CacheConfig,
        strategy: CacheStrategy,
        decode: (String) -> T,
        encode: (T) -> String?,
        fetch: () -> T
    ): Flow<CacheResult<T>> {
        // The when covers every CacheStrategy constant, so it needs no else branch.
        return when (strategy) {
            CacheStrategy.CACHE_FIRST -> executeCacheFirst(config, decode, encode, fetch)
            CacheStrategy.CACHE_WITH_REQUEST -> executeCacheWithRequest(config, decode, encode, fetch)
        }
    }
}
