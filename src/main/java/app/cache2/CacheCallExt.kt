/*
 * Turns a Retrofit string call into a flow of cache results by passing the key, strategy,
 * converters and a fetch block to CacheRequestManager.execute, on Logger2's dispatcher. The fetch
 * block runs the call synchronously and parses the body with Gson.
 */
package app.cache2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import network.sdk.Logger2
import retrofit2.Call
import retrofit2.HttpException

/**
 * T must be reified because the Gson parse below needs its full generic type, such as List<Item>.
 * The converters are noinline because they are passed on as values.
 */
suspend inline fun <reified T> Call<String>.executeWithCache(
    cacheConfig: CacheConfig,
    cacheStrategy: CacheStrategy = CacheStrategy.CACHE_WITH_REQUEST,
    noinline fromCache: (String) -> T,
    noinline toCache: (T) -> String,
    gson: Gson
): Flow<CacheResult<T>> = withContext(Logger2.dispatcher()){

    return@withContext CacheRequestManager.execute(
        cacheConfig,
        cacheStrategy,
        fromCache,
        toCache,
        {
            // Blocking call. A Retrofit Call can be executed only once, so each fetch needs a
            // fresh call.
            val response = this@executeWithCache.execute()
            // An error status or an empty body fails the fetch, so nothing is cached or sent as
            // data.
            if (!response.isSuccessful) throw HttpException(response)
            val data = response.body()?.takeIf { it.isNotEmpty() } ?: throw IllegalStateException("empty body")
            // The anonymous TypeToken captures T's full type, including generic arguments, which
            // works only because this function is inline.
            gson.fromJson(data, object : TypeToken<T>() {}.type)
        }
    )
}
