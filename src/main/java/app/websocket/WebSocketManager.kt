/*
 * Hands out WebSocket connections under generated keys and keeps them in a concurrent map so they
 * can be listed or closed as a group. connect builds each connection from the given config and the
 * shared HTTP client. getConnectedList filters the map by live state. closeAllConnections
 * schedules every close asynchronously and then empties the map.
 */
package app.websocket

import app.network.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.elvilio.WebSocketConfig
import network.sdk.Logger2
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * WebSocket连接池管理实现
 */
internal class WebSocketManager(
    private val networkClient: HttpClient,
) : WebSocketPool {

    private val connections = ConcurrentHashMap<String, WebSocketConnection>()
    private val connectionSeq = AtomicInteger(0)

    override fun connect(config: WebSocketConfig): WebSocketClient {
        // The key joins an increasing counter with a random UUID, so the third call gives
        // ws_conn_3_ followed by a fresh UUID, and keys never collide across calls.
        val newConfig = "ws_conn_${connectionSeq.incrementAndGet()}_${UUID.randomUUID()}"
        val newConnection = WebSocketConnection(newConfig, config, networkClient)
        connections[newConfig] = newConnection
        return newConnection
    }

    override fun getConnectedList(): List<WebSocketClient> {
        return connections.values.filter { it.isConnected() }
    }

    /**
     * The map is cleared at once while each close runs later in its own coroutine, so callers
     * cannot wait for the sockets to finish closing.
     */
    override fun closeAllConnections() {
        connections.values.forEach { connection ->
            CoroutineScope(Logger2.getDispatcher()).launch {
                connection.close()
            }
        }
        connections.clear()
    }

}
