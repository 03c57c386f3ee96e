/*
 * Builds Retrofit service proxies and can reuse one Retrofit per base URL from a map guarded by
 * the synchronized method. Each Retrofit gets the client from the loader, either the caller's
 * configuration or the default converters, and an SSE call adapter on the same client.
 */
package network.retrofit

import app.network.client.HttpClient
import app.sse2.SseCallAdapterFactory
import retrofit2.Retrofit

object RetrofitServiceManager {

    private val services: MutableMap<String, Retrofit> = mutableMapOf()

    @Synchronized
    fun <S> createService(
        baseUrl: String,
        serviceClass: Class<S>,
        cached: Boolean,
        httpClientLoader: () -> HttpClient,
        retrofitConfig: (Retrofit.Builder.() -> Unit)? = null
    ): S {
        // An uncached request calls the loader and builds a fresh Retrofit every time.
        if (!cached) {
            return buildRetrofit(
                baseUrl, httpClientLoader, retrofitConfig
            ).create(serviceClass)
        }

        // The key depends only on the URL, so later calls get the first cached Retrofit even when
        // they pass another loader or config.
        val cacheKey = "${baseUrl}_default"
        val service = services[cacheKey]
            ?: buildRetrofit(baseUrl, httpClientLoader, retrofitConfig).also {
                services[cacheKey] = it
            }

        return service.create(serviceClass)
    }

    fun buildRetrofit(
        baseUrl: String,
        httpClientLoader: () -> HttpClient,
        retrofitConfig: (Retrofit.Builder.() -> Unit)? = null
    ): Retrofit {
        val httpClient = httpClientLoader()
        // invoke returns Unit when a config is given, so the fallback runs only when the config is
        // null.
        val adapter = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient.client)
            .apply {
                // Without a custom configuration, the default converters are registered
                retrofitConfig?.invoke(this) ?: {
                    addConverterFactory(StringConverterFactory())
                    addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                }()
            }
            .addCallAdapterFactory(SseCallAdapterFactory(httpClient.client))
        return adapter.build()
    }

}
