package net.elvilio

import websocket.transport.ConnectionState
import websocket.transport.Transport

/**
 * Hears the connection state of a transport change.
 */
fun interface StateListener {
    fun onConnectionStateChanged(
        transport: Transport,
        state: ConnectionState,
        networkAvailable: Boolean,
        throwable: Throwable?,
    )
}
