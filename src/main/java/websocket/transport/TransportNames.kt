package websocket.transport

/** The same as [Transport.getConnectionState]. */
val Transport.connectionState: ConnectionState get() = getConnectionState()
