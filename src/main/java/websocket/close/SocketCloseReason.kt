package websocket.close

/**
 * Why a socket stopped being connected; a reconnect strategy decides from it whether to retry.
 */
enum class SocketCloseReason {
    /**
     * Adding a value means every exhaustive when over this enum must handle it.
     */
    UNKNOWN,
    TIMEOUT,
    NETWORK_ERROR,
    AUTHENTICATION_FAILED,
    CLIENT_CLOSED,
}
