/*
 * Process-wide entry point of the network SDK: initialize stores the configuration, and the
 * factory methods create caches, clients, APIs and socket pools. Unlike createNetworkApi, the
 * socket pool factory calls its client provider at once.
 */
package network.sdk

import android.content.Context
import app.network.client.HttpClient
import app.network.client.NetworkClient
import app.websocket.WebSocketPool
import app.websocket.WebSocketManager

object NetworkSdkImpl : NetworkSdk {

    /**
     * Null until initialize or setConfig runs; setConfig can also replace it or reset it to null.
     */
    private var config: MMNetworkInitConfig? = null

    fun getConfig(): MMNetworkInitConfig? {
        return config
    }

    fun setConfig(config: MMNetworkInitConfig?) {
        this.config = config
    }

    override fun createCache(): DataCache = DataCacheImpl()

    override fun createCallFactory(clientProvider: () -> HttpClient): WebSocketPool =
        WebSocketManager(clientProvider())

    override fun createNetworkApi(clientProvider: () -> HttpClient): NetworkApi = NetworkApiImpl(clientProvider)

    override fun buildClient(configure: (NetworkClient.Builder) -> Unit): HttpClient {
        val builder = NetworkClient.Builder()
        configure(builder)
        return builder.build()
    }

    /**
     * Synchronized so initializations on this object run one at a time; each call replaces the
     * previous config.
     */
    @Synchronized
    override fun initialize(context: Context, configure: (NetworkInitBuilder) -> Unit) {
        val builder = NetworkInitBuilder()
        configure(builder)
        config = builder.build(context)
    }
}
