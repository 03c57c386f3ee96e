/*
 * Collects application and network interceptors into two mutable lists that
 * NetworkClient.Builder.configureInterceptors reads after running its lambda. Every add method
 * only appends, so entries keep the order of the calls.
 */
package app.network.client

import okhttp3.Interceptor
import app.interceptor.NamedInterceptor
import app.interceptor.PrioritizedInterceptor
import app.interceptor.TaggedInterceptor

class InterceptorConfig {
    val interceptors = mutableListOf<Interceptor>()
    val networkInterceptors = mutableListOf<Interceptor>()
    fun addInterceptors(interceptor: List<Interceptor>) {
        interceptors.addAll(interceptor)
    }
    fun addNetworkInterceptors(interceptor: List<Interceptor>) {
        networkInterceptors.addAll(interceptor)
    }
    /**
     * Each List overload erases to the same JVM signature, so these need distinct JVM names to
     * compile.
     */
    @JvmName("addPrioritizedInterceptors")
    fun addInterceptors(interceptors: List<PrioritizedInterceptor>) {
        this.interceptors.addAll(interceptors)
    }

    @JvmName("addNamedInterceptors")
    fun addInterceptors(interceptor: List<NamedInterceptor>) {
        interceptors.addAll(interceptor)
    }

    @JvmName("addTaggedInterceptors")
    fun addInterceptors(interceptors: List<TaggedInterceptor>) {
        this.interceptors.addAll(interceptors)
    }
}
