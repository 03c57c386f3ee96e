package net.elvilio

import websocket.transport.ConnectionState
import websocket.transport.Transport

/**
 * Hears the connection state of a transport change.
 */
fun interface StateListener {
    /**
     * This is the only abstract method, so a lambda can implement it; onStatus forwards here with
     * the same arguments.
     */
    fun onConnectionStateChanged(
        transport: Transport,
        state: ConnectionState,
        networkAvailable: Boolean,
        throwable: Throwable?,
    )

    /** The same as [onConnectionStateChanged]. */
    fun onStatus(transport: Transport, state: ConnectionState, networkAvailable: Boolean, throwable: Throwable?) =
        onConnectionStateChanged(transport, state, networkAvailable, throwable)
}
