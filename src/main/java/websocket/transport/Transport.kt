package websocket.transport

import app.model.TransportMessage
import net.elvilio.MessageListener
import net.elvilio.StateListener

/**
 * One way of exchanging messages with the server: the websocket itself or its HTTP fallback.
 */
interface Transport {
    fun getPriority(): Int

    fun getTransportName(): String

    /** Connects; true once connected. */
    suspend fun connect(): Boolean

    suspend fun close(code: Int = 1000, reason: String = "")

    fun isConnected(): Boolean

    fun getConnectionState(): ConnectionState

    fun setMessageListener(listener: MessageListener)

    fun setStatusListener(listener: StateListener)

    /** Sends [messages]; returns those that could not be sent. */
    suspend fun sendMessages(messages: List<TransportMessage>): List<TransportMessage>

    fun onNetworkChanged(available: Boolean)
}
