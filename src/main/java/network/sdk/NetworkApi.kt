package network.sdk

import app.network.client.HttpClient
import app.sse2.EventSourceCall
import okhttp3.Call
import okhttp3.Request
import retrofit2.Retrofit

/**
 * Requests on one client: plain calls, Retrofit services and server-sent-event calls.
 */
interface NetworkApi {
    val client: HttpClient

    fun newCall(request: Request): Call

    /**
     * configure, when not null, can adjust the Retrofit builder before the service is made.
     */
    fun <S> createService(
        baseUrl: String,
        serviceClass: Class<S>,
        enabled: Boolean,
        configure: ((Retrofit.Builder) -> Unit)?,
    ): S

    /**
     * Wraps the request in a call for server-sent events.
     */
    fun createCallAdapter(request: Request): EventSourceCall
}
