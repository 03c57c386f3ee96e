/*
 * Wraps a primary WebSocket transport and an optional HTTP fallback, both built from the config,
 * behind one client interface. Sends take a shared mutex and are routed by the configured fallback
 * strategy. Anything that fails is put in a message cache, and so is everything sent while the
 * network is marked unavailable. The cache is drained and retried on the next send, or when the
 * network comes back. Incoming messages and state changes from the transports fan out to listener
 * lists that callers edit through the add and remove methods. Transports are built only in init,
 * so after close nulls them, connect has nothing to start.
 */
package app.websocket

import app.model.TransportMessage
import app.network.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import network.sdk.NetworkSdk
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import net.elvilio.MessageListener
import net.elvilio.StateListener
import net.elvilio.SendMessageFallbackStrategy as TransportMode
import net.elvilio.WebSocketConfig
import websocket.cache.MessageCache
import websocket.cache.MessageCacheConfig
import websocket.transport.ConnectionState
import websocket.transport.HttpFallbackTransport as FallbackTransport
import websocket.transport.Transport
import websocket.transport.WebSocketTransport
import websocket.transport.connectionState
import net.elvilio.fallback
import net.elvilio.fallbackStrategy

private const val TAG = "MMWebSocketConnection"

class WebSocketConnection(
    private val connectionId: String,
    private val config: WebSocketConfig,
    private val networkClient: HttpClient,
) : WebSocketClient {

    /**
     * Copy-on-write lists let the dispatch loops iterate a snapshot while listeners are added or
     * removed from other threads. The same list instances are handed to the internal listeners, so
     * listeners added later still receive events.
     */
    private val messageListeners = CopyOnWriteArrayList<MessageListener>()
    private val stateListeners = CopyOnWriteArrayList<StateListener>()

    private val transport = AtomicReference<Transport?>()
    private val fallbackTransport = AtomicReference<Transport?>()

    /**
     * Guards close, connect and every send. A kotlinx Mutex is not reentrant, so code already
     * holding it must not call trySendCachedMessage directly.
     */
    private val mutex = Mutex()
    private val messageCache = MessageCache(MessageCacheConfig())
    /**
     * Starts true. While it is false, every send goes straight to the cache.
     */
    private val networkAvailable = AtomicBoolean(true)
    private val scope = CoroutineScope(NetworkSdk.getDispatcher())

    init {
        setupTransports()
    }

    override suspend fun close(code: Int, reason: String) {
        mutex.withLock {
            // Cached messages are discarded rather than retried. Both references are nulled
            // afterward, so getState reports IDLE and isConnected reports false.
            messageCache.clear()
            fallbackTransport.get()?.close(reason = reason, code = code)
            transport.get()?.close(reason = reason, code = code)
            fallbackTransport.set(null)
            transport.set(null)
        }
    }

    override suspend fun connect() {
        mutex.withLock {
            // A failure of the primary transport is logged and does not skip connecting the fallback.
            try {
                transport.get()?.connect()
            } catch (e: Exception) {
                NetworkSdk.getLogger().error(TAG, "Transport failed to connect error:${e.message}")
            }
            try {
                fallbackTransport.get()?.connect()
            } catch (e: Exception) {
                NetworkSdk.getLogger().error(TAG, "Transport failed to connect error:${e.message}")
            }
        }
    }

    override suspend fun sendMessage(message: TransportMessage): Boolean {
        // Returns true only when nothing from this message ended up cached. It returns false both
        // when a transport reported the message as failed and when the network is marked
        // unavailable.
        return mutex.withLock {
            // The cached resend runs on its own coroutine and takes the lock after this send
            // releases it, so the new message and the cached ones can deliver out of order.
            scope.launch {
                // Launched on a separate coroutine because it takes the same non-reentrant mutex
                // that this block already holds.
                trySendCachedMessage()
            }

            val cache = sendMessageInternal(listOf(message))
            cache.isEmpty()
        }
    }

    override fun getTransport(): Transport? = transport.get()

    override fun addStateListener(listener: StateListener) {
        stateListeners.add(listener)
    }

    override fun getState(): ConnectionState {
        return transport.get()?.connectionState ?: ConnectionState.IDLE
    }

    override fun addMessageListener(listener: MessageListener) {
        messageListeners.add(listener)
    }

    override fun getConnectionId(): String = connectionId

    override fun removeMessageListener(listener: MessageListener) {
        messageListeners.remove(listener)
    }

    override fun isConnected(): Boolean {
        return transport.get()?.isConnected() ?: false
    }

    override fun setNetworkAvailable(available: Boolean) {
        // getAndSet makes the check and the update one atomic step, so only a real transition is
        // logged. Only a false-to-true transition triggers a resend of cached messages.
        val prev = networkAvailable.getAndSet(available)
        if (prev != available) {
            NetworkSdk.getLogger().debug(TAG, "network state changed: $available")
            if (available) {
                scope.launch {
                    trySendCachedMessage()
                }
            }
        }
    }

    override fun removeStateListener(listener: StateListener) {
        stateListeners.remove(listener)
    }

    /**
     * Returns whatever ended up cached: the whole input when the network is down, otherwise the
     * deduplicated failures. An empty input returns at once without touching the cache.
     */
    private suspend fun sendMessageInternal(messageList: List<TransportMessage>): List<TransportMessage> {
        if (messageList.isEmpty()) return messageList

        if (!networkAvailable.get()) {
            NetworkSdk.getLogger().debug(TAG, "network not available: ${messageList.size}")
            messageCache.cacheMessages(messageList)
            return messageList
        }

        val targetTransport = transport.get()
        val httpFallback = fallbackTransport.get()
        // Messages sharing a messageId are sent once, keeping the first, so ids [1, 1, 2] send two
        // messages.
        val shouldSendMessage = messageList.distinctBy { it.messageId }
        val failSendMessage = mutableListOf<TransportMessage>()

        when (config.fallback?.fallbackStrategy) {
            // Both transports get every message, and a message that fails on either side counts as
            // failed. For example, if the primary fails id 1 and the fallback fails ids 1 and 2,
            // ids 1 and 2 are each cached once.
            TransportMode.DUAL_SEND -> {
                val wsFailure = targetTransport?.sendMessages(shouldSendMessage) ?: emptyList()
                val httpResult = httpFallback?.sendMessages(shouldSendMessage) ?: emptyList()
                failSendMessage.addAll((wsFailure + httpResult).distinctBy { it.messageId })
            }

            TransportMode.BACKUP_ONLY -> {
                // Only messages the primary transport failed to send go to the fallback.
                val wsResult = targetTransport?.sendMessages(shouldSendMessage) ?: emptyList()
                // An empty primary result means everything went through, and the fallback is not
                // called.
                if (wsResult.isNotEmpty()) {
                    httpFallback?.let { backupTransport ->
                        val httpResult = backupTransport.sendMessages(wsResult)
                        httpResult?.let {
                            failSendMessage.addAll(it)
                        }
                    }
                }
            }

            else -> {
                // With no fallback configured, or any other strategy, only the primary sends. A
                // missing primary yields no failures.
                failSendMessage.addAll(targetTransport?.sendMessages(shouldSendMessage) ?: emptyList())
            }
        }

        if (failSendMessage.isNotEmpty()) {
            messageCache.cacheMessages(failSendMessage)
        }

        return failSendMessage
    }

    /**
     * Runs once from init. The fallback is created only when the config has a fallback section,
     * and both transports deliver received messages into the same listener list.
     */
    private fun setupTransports() {
        val primary = WebSocketTransport(
            config = config,
            client = networkClient.client,
        )
        transport.set(primary)

        val backup = config.fallback?.let {
            FallbackTransport(config = it)
        }
        backup?.let {
            fallbackTransport.set(it)
            it.setMessageListener(InternalMessageListener(messageListeners))
            primary.setStatusListener { _, _, isNetworkAvailable, _ ->
                it.onNetworkChanged(isNetworkAvailable)
            }
        }
        primary.setMessageListener(InternalMessageListener(messageListeners))
        primary.setStatusListener(InternalConnectionStateListener(stateListeners))
    }

    private suspend fun trySendCachedMessage(): List<TransportMessage> {
        // Takes the cache contents and clears the cache before sending, so the only entries left
        // afterward are failures re-cached by sendMessageInternal. For example, three cached
        // messages with one failing leave one in the cache.
        return mutex.withLock {
            sendMessageInternal(
                messageCache.getAllMessages().also {
                    messageCache.clear()
                }
            )
        }
    }

    inner class InternalMessageListener(private val listener: CopyOnWriteArrayList<MessageListener>) :
        MessageListener {
        override suspend fun onMessagesReceived(messages: List<TransportMessage>) {
            // Each listener is called in turn, and its exception is logged and swallowed, so one
            // failing listener does not stop delivery to the rest.
            listener.forEach { messageListener ->
                try {
                    messageListener.onMessagesReceived(messages)
                } catch (e: Exception) {
                    NetworkSdk.getLogger().error(TAG, "Failed to dispatch received message:${e.message}")
                }
            }
        }

        /**
         * Returns the live shared list that the connection's add and remove methods edit.
         */
        fun getListeners(): CopyOnWriteArrayList<MessageListener> = listener
    }

    inner class InternalConnectionStateListener(private val listener: CopyOnWriteArrayList<StateListener>) :
        StateListener {
        override fun onConnectionStateChanged(
            transport: Transport,
            state: ConnectionState,
            networkAvailable: Boolean,
            throwable: Throwable?,
        ) {
            // Uses the same per-listener isolation as message dispatch, so a throwing state
            // listener is logged and skipped while the others are still notified.
            listener.forEach { stateListener ->
                try {
                    stateListener.onConnectionStateChanged(
                        transport = transport,
                        state = state,
                        networkAvailable = networkAvailable,
                        throwable = throwable,
                    )
                } catch (e: Exception) {
                    NetworkSdk.getLogger().error(TAG, "Failed to dispatch state changed error:${e.message}")
                }
            }
        }

        /**
         * Returns the live shared list that the connection's add and remove methods edit.
         */
        fun getListeners(): CopyOnWriteArrayList<StateListener> = listener
    }
}
