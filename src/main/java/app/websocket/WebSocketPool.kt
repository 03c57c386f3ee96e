package app.websocket

import net.elvilio.WebSocketConfig

/**
 * The websocket connections made on one client.
 */
interface WebSocketPool {
    fun connect(config: WebSocketConfig): WebSocketClient

    fun getConnectedList(): List<WebSocketClient>

    fun closeAllConnections()
}
