package app.network.client

import app.websocket.WebSocketPool
import network.sdk.NetworkApi
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * A configured OkHttp client with the services built on it. [NetworkClient] is the one
 * implementation.
 */
interface HttpClient {
    val client: OkHttpClient

    fun newCall(request: Request): Call

    /**
     * The API service, built on [client], so it shares that client's configuration.
     */
    fun getService(): NetworkApi

    fun getConnectionFactory(): WebSocketPool
}
