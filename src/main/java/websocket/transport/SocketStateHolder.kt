/*
 * Tracks the lifecycle of one WebSocket connection in atomic fields that connection callbacks and
 * callers can update from different threads. connect moves IDLE, FAILED or TIMEOUT to CONNECTING
 * and hands out a CompletableDeferred, which onConnected completes with true and onTimeout, fail,
 * close or reset complete with false. Most transitions use compareAndSet against CONNECTING, so a
 * late callback after another outcome changes nothing. close sets closeRequested so the disconnect
 * it causes is absorbed without leaving CLOSED. Alias methods below give the same members under
 * other names.
 */
package websocket.transport

import kotlinx.coroutines.CompletableDeferred
import okhttp3.WebSocket
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import websocket.close.SocketCloseReason

/**
 * Holds the current WebSocket connection state and references.
 */
internal class SocketStateHolder {

    /**
     * Current lifecycle state; each transition below reads or swaps this reference.
     */
    @JvmField
    val stateRef = AtomicReference(ConnectionState.IDLE)
    /**
     * Deferred of the attempt in progress; set to null right after completion so later transitions
     * do not complete it again.
     */
    @JvmField
    val connectResult = AtomicReference<CompletableDeferred<Boolean>?>(null)
    /**
     * Error of the last timeout or failure, cleared on success and by reset.
     */
    @JvmField
    val failure = AtomicReference<Throwable?>(null)
    @JvmField
    val socket = AtomicReference<WebSocket?>(null)
    /**
     * Set by close and consumed by the next onDisconnected, which then leaves the state alone.
     */
    @JvmField
    val closeRequested = AtomicBoolean(false)
    @JvmField
    val failureReason = AtomicReference<SocketCloseReason?>(null)

    fun getState(): ConnectionState = stateRef.get()
    fun getFailureReason(): SocketCloseReason? = failureReason.get()
    fun getFailure(): Throwable? = failure.get()
    fun getSocket(): WebSocket? = socket.get()
    fun getConnectResult(): CompletableDeferred<Boolean>? = connectResult.get()

    /**
     * Only CONNECTED counts; a CONNECTING socket is neither active nor able to send through
     * canSend.
     */
    fun isActive(): Boolean = isConnected()
    fun isConnected(): Boolean = getState() == ConnectionState.CONNECTED
    fun isClosed(): Boolean = getState() == ConnectionState.CLOSED
    fun isConnecting(): Boolean = getState() == ConnectionState.CONNECTING

    // The same members under the names WebSocketTransport calls them by.
    fun pendingConnect(): CompletableDeferred<Boolean>? = connect()
    /**
     * Returns the stored deferred without starting an attempt, unlike pendingConnect, which calls
     * connect.
     */
    fun pendingReconnect(): CompletableDeferred<Boolean>? = getConnectResult()
    fun state(): ConnectionState = getState()
    fun webSocket(): WebSocket? = getSocket()
    fun canSend(): Boolean = isActive()
    fun isPending(): Boolean = isConnecting()
    fun transport(): Throwable? = getFailure()
    fun reason(): SocketCloseReason? = getFailureReason()
    fun resetForReconnect() = reset()
    fun onClosed(reason: SocketCloseReason?) = onDisconnected(reason)

    /**
     * Try to initiate a connection. Returns the pending result if successful, null if the
     * current state does not allow a new attempt.
     */
    fun connect(): CompletableDeferred<Boolean>? {
        // Tries each restartable state in turn; from CONNECTED, CONNECTING or CLOSED all three
        // compareAndSet calls fail and null comes back, so two racing callers cannot both start an
        // attempt.
        if (!stateRef.compareAndSet(ConnectionState.IDLE, ConnectionState.CONNECTING)
            && !stateRef.compareAndSet(ConnectionState.FAILED, ConnectionState.CONNECTING)
            && !stateRef.compareAndSet(ConnectionState.TIMEOUT, ConnectionState.CONNECTING)
        ) {
            return null
        }
        // Clean up old socket
        socket.getAndSet(null)?.let { s ->
            try {
                // Errors from cancel are ignored so an old socket cannot stop the new attempt.
                s.cancel()
            } catch (_: Exception) {
            }
        }

        // Stored before returning so the completing method finishes the same instance the caller
        // awaits.
        val result = CompletableDeferred<Boolean>()
        connectResult.set(result)
        return result
    }

    fun onConnected() {
        // Acts only from CONNECTING; clears stale error details before reporting true.
        if (stateRef.compareAndSet(ConnectionState.CONNECTING, ConnectionState.CONNECTED)) {
            failure.set(null)
            failureReason.set(null)
            connectResult.get()?.complete(true)
            connectResult.set(null)
        }
    }

    fun onTimeout() {
        // TIMEOUT stays a state connect accepts; the socket is also cancelled here.
        if (stateRef.compareAndSet(ConnectionState.CONNECTING, ConnectionState.TIMEOUT)) {
            failure.set(RuntimeException("Connection timeout"))
            failureReason.set(SocketCloseReason.TIMEOUT)
            connectResult.get()?.complete(false)
            connectResult.set(null)
            socket.getAndSet(null)?.let { s ->
                try {
                    s.cancel()
                } catch (_: Exception) {
                }
            }
        }
    }

    fun fail(error: Throwable) {
        // Unlike onTimeout, the socket reference is dropped without cancelling it.
        if (stateRef.compareAndSet(ConnectionState.CONNECTING, ConnectionState.FAILED)) {
            failure.set(error)
            failureReason.set(SocketCloseReason.NETWORK_ERROR)
            connectResult.get()?.complete(false)
            connectResult.set(null)
            socket.set(null)
        }
    }

    fun close(code: Int = 1000, reason: String = "Normal closure") {
        closeRequested.set(true)
        // Switches to CLOSED from any state; only an attempt still CONNECTING has a deferred to
        // complete with false.
        val oldState = stateRef.getAndSet(ConnectionState.CLOSED)
        if (oldState == ConnectionState.CONNECTING) {
            connectResult.get()?.complete(false)
            connectResult.set(null)
        }
        failureReason.set(SocketCloseReason.CLIENT_CLOSED)

        // Taking the socket out first means a racing close finds null and does not close it again.
        socket.getAndSet(null)?.let { s ->
            try {
                s.close(code, reason)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Returns to IDLE from any state, failing any pending attempt and clearing the close flag and
     * error details so connect may run again.
     */
    fun reset() {
        connectResult.get()?.complete(false)
        connectResult.set(null)
        failure.set(null)
        failureReason.set(null)
        stateRef.set(ConnectionState.IDLE)
        closeRequested.set(false)

        socket.get()?.let { s ->
            s.cancel()
        }
        socket.set(null)
    }

    fun onDisconnected(reason: SocketCloseReason?) {
        // A close set the flag, so this disconnect is its echo: the flag is consumed and state
        // stays CLOSED.
        if (closeRequested.compareAndSet(true, false)) {
            socket.set(null)
            return
        }
        // An unrequested disconnect sends any state back to IDLE; a null reason keeps the previous
        // failureReason.
        val oldState = stateRef.getAndSet(ConnectionState.IDLE)
        if (oldState == ConnectionState.CONNECTING) {
            connectResult.get()?.complete(false)
            connectResult.set(null)
        }
        reason?.let { failureReason.set(it) }
        socket.set(null)
    }

    fun setSocket(sock: WebSocket?) {
        socket.set(sock)
    }

    /**
     * True when sock is the socket now held; null matches when none is held.
     */
    fun isCurrentSocket(sock: WebSocket?): Boolean = socket.get() == sock

    /**
     * Clears only while sock is still held, so a replaced socket's callback cannot drop a newer
     * one; returns whether it cleared.
     */
    fun clearSocket(sock: WebSocket?): Boolean = socket.compareAndSet(sock, null)
}
