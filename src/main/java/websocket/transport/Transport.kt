package websocket.transport

import app.model.TransportMessage
import net.elvilio.MessageListener
import net.elvilio.StateListener

/**
 * One way of exchanging messages with the server: the websocket itself or its HTTP fallback.
 */
interface Transport {
    fun getPriority(): Int

    /** Its name; a transport gives this or [getName]. */
    fun getTransportName(): String = getName()

    /** The same as [getTransportName]. */
    fun getName(): String = getTransportName()

    /** Connects; true once connected. */
    suspend fun connect(): Boolean

    /**
     * 1000 is the websocket close code for a normal closure.
     */
    suspend fun close(code: Int = 1000, reason: String = "")

    fun isConnected(): Boolean

    fun getConnectionState(): ConnectionState

    /**
     * The state-listener setters below, like the two name getters above, default to each other. An
     * implementation must override one of each pair, or the call recurses until the stack
     * overflows.
     */
    fun setMessageListener(listener: MessageListener)

    /** Where state changes go; a transport takes them here or in [setStateListener]. */
    fun setStatusListener(listener: StateListener): Unit = setStateListener(listener)

    /** The same as [setStatusListener]. */
    fun setStateListener(listener: StateListener): Unit = setStatusListener(listener)

    /** Sends [messages]; returns those that could not be sent. */
    suspend fun sendMessages(messages: List<TransportMessage>): List<TransportMessage>

    fun onNetworkChanged(available: Boolean)
}
