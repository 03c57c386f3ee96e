package network.sdk

import android.content.Context
import app.network.client.HttpClient
import app.network.client.NetworkClient
import app.websocket.WebSocketPool
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The network module's entry: started once with [initialize], it builds clients and the services
 * on them. [NetworkSdkImpl] is the one implementation.
 */
interface NetworkSdk {
    fun createCache(): DataCache

    /**
     * Takes a provider of the client rather than a client.
     */
    fun createCallFactory(clientProvider: () -> HttpClient): WebSocketPool

    fun createNetworkApi(clientProvider: () -> HttpClient): NetworkApi

    fun buildClient(configure: (NetworkClient.Builder) -> Unit): HttpClient

    /**
     * Call before anything that needs the config; until then Logger2.cache throws.
     */
    fun initialize(context: Context, configure: (NetworkInitBuilder) -> Unit)

    /**
     * Both work before initialize and then give the no-op logger and Dispatchers.IO.
     */
    companion object {
        /** The logger of the started module ([Logger2.getInstance]). */
        fun getLogger(): Logger = Logger2.getInstance()

        /** The dispatcher of the started module ([Logger2.dispatcher]). */
        fun getDispatcher(): CoroutineDispatcher = Logger2.dispatcher()
    }
}
