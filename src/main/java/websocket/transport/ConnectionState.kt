package websocket.transport

/**
 * The state of a transport's connection.
 */
enum class ConnectionState {
    IDLE,
    CONNECTING,
    CONNECTED,
    FAILED,
    TIMEOUT,
    CLOSED,
}
