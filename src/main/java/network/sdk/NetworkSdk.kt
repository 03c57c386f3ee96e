package network.sdk

import android.content.Context
import app.network.client.HttpClient
import app.network.client.NetworkClient
import app.websocket.WebSocketPool

/**
 * The network module's entry: started once with [initialize], it builds clients and the services
 * on them. [NetworkSdkImpl] is the one implementation.
 */
interface NetworkSdk {
    fun createCache(): DataCache

    fun createCallFactory(clientProvider: () -> HttpClient): WebSocketPool

    fun createNetworkApi(clientProvider: () -> HttpClient): NetworkApi

    fun buildClient(configure: (NetworkClient.Builder) -> Unit): HttpClient

    fun initialize(context: Context, configure: (NetworkInitBuilder) -> Unit)
}
