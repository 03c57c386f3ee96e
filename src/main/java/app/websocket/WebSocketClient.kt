package app.websocket

import app.model.TransportMessage
import net.elvilio.MessageListener
import net.elvilio.StateListener
import websocket.transport.ConnectionState
import websocket.transport.Transport

/**
 * One websocket connection with its HTTP fallback, made by [WebSocketPool.connect].
 */
interface WebSocketClient {
    fun getConnectionId(): String

    suspend fun connect()

    /**
     * The code defaults to 1000, the websocket protocol's normal-closure code, and the reason
     * defaults to an empty string.
     */
    suspend fun close(code: Int = 1000, reason: String = "")

    /** True when the message was sent; otherwise it is kept and sent again later. */
    suspend fun sendMessage(message: TransportMessage): Boolean

    fun getTransport(): Transport?

    fun getState(): ConnectionState

    fun isConnected(): Boolean

    fun setNetworkAvailable(available: Boolean)

    fun addMessageListener(listener: MessageListener)

    fun removeMessageListener(listener: MessageListener)

    fun addStateListener(listener: StateListener)

    fun removeStateListener(listener: StateListener)
}
