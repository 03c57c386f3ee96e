/*
 * Serves plain calls, Retrofit services and event-source calls, all through one HttpClient built
 * lazily from the given provider.
 */
package network.sdk

import app.network.client.HttpClient
import app.sse2.EventSourceCall
import app.sse2.SseCall
import network.retrofit.RetrofitServiceManager
import okhttp3.Call
import okhttp3.Request
import retrofit2.Retrofit

class NetworkApiImpl(private val clientProvider: () -> HttpClient) : NetworkApi {

    /**
     * The provider runs only on first use, and later reads reuse that same client.
     */
    override val client: HttpClient by lazy { clientProvider() }

    override fun newCall(request: Request): Call {
        return client.newCall(request)
    }

    /**
     * Synchronized so service creation on this instance runs one call at a time; the client is
     * handed over as a lambda, so this method itself does not force the lazy client.
     */
    @Synchronized
    override fun <S> createService(
        baseUrl: String,
        serviceClass: Class<S>,
        enabled: Boolean,
        configure: ((Retrofit.Builder) -> Unit)?,
    ): S {
        return RetrofitServiceManager.createService(baseUrl, serviceClass, enabled, { this@NetworkApiImpl.client }, configure)
    }

    override fun createCallAdapter(request: Request): EventSourceCall {
        return SseCall(client.client, request)
    }
}
