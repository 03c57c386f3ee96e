/*
 * Carries TransportMessage payloads over an OkHttp WebSocket, with a SocketStateHolder as the one
 * record of connection status that every method reads. connect opens a socket when the holder
 * hands out a pending connect result, and otherwise waits on a pending reconnect. The inner
 * listener moves the holder to connected or closed and reports each change to the status listener.
 * sendMessages writes under a mutex and parks messages in an outbound queue while no socket can
 * send; onOpen drains that queue and starts a heartbeat loop, and onNetworkChanged starts a retry
 * loop paced by the configured retry strategy.
 */
package websocket.transport

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import network.sdk.Logger2
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import net.elvilio.Message2.HeartBeat
import net.elvilio.MessageFactory as HeartbeatProvider
import net.elvilio.MessageListener
import net.elvilio.StateListener as StatusListener
import websocket.close.SocketCloseReason as DisconnectReason
import net.elvilio.WebSocketConfig
import app.model.Direction
import app.model.TransportMessage
import websocket.transport.ConnectionState as ImageType
import net.elvilio.request

/**
 * The config supplies the request, connect timeout, retry strategy and heartbeat settings; the
 * client is used only to build sockets.
 */
class WebSocketTransport(
    private val config: WebSocketConfig,
    private val client: OkHttpClient,
) : Transport {
    companion object {
        const val TAG = "WebSocketTransport"
    }

    private val transportName = "WebSocket"
    /**
     * Never reassigned in this class, so getPriority returns 0.
     */
    private var priority = 0

    private var messageListener: MessageListener? = null
    private var statusListener: StatusListener? = null

    /**
     * Sockets, timeouts and retries change this holder from other coroutines, so each callback and
     * loop reads it again at each step instead of keeping a copy.
     */
    private val connectionState = SocketStateHolder()
    /**
     * Messages waiting for a usable socket: sendMessages fills it and processMessageQueue empties
     * it after onOpen. It is an unbounded lock-free queue, so producers and the drainer need no
     * other lock.
     */
    private val outboundQueue = ConcurrentLinkedQueue<TransportMessage>()

    /**
     * Serialises batches, so the messages of one call, heartbeats included, are written in order
     * and never interleave with another call.
     */
    private val sendMutex = Mutex()
    /**
     * Shared by all reconnect loops and reset only after a successful reconnect, so a new loop
     * goes on numbering from where a failed one stopped.
     */
    private var reconnectCount = AtomicInteger(0)

    /**
     * 心跳机制：
     */
    private var heartbeatJob: Job? = null

    /** The running reconnect loop, if any. */
    private var reconnectJob: Job? = null

    override fun getPriority(): Int = priority

    override fun getTransportName(): String = transportName

    /**
     * If pendingConnect yields a deferred, this caller starts the socket itself and suspends until
     * the listener settles the outcome.
     */
    override suspend fun connect(): Boolean {
        if (connectionState.isConnected()) {
            return true
        }

        val deferred = connectionState.pendingConnect()
        if (deferred != null) {
            doConnect()
            return deferred.await()
        }

        // When neither a connect nor a reconnect is pending, the caller gets false.
        return connectionState.pendingReconnect()?.await() ?: false
    }

    /**
     * Only the holder is told; no status notification is sent from here.
     */
    override suspend fun close(
        code: Int,
        reason: String,
    ) {
        connectionState.close(code, reason)
    }

    override fun isConnected(): Boolean = connectionState.isConnected()

    override fun getConnectionState(): ImageType = connectionState.state()

    override fun setMessageListener(listener: MessageListener) {
        messageListener = listener
    }

    override fun setStatusListener(listener: StatusListener) {
        statusListener = listener
    }

    /**
     * Returns the messages that were not sent. Example: a batch of three where the second send
     * throws returns a one-element list holding the second.
     */
    override suspend fun sendMessages(messages: List<TransportMessage>): List<TransportMessage> {
        if (messages.isEmpty()) {
            return emptyList<TransportMessage>()
        }
        return sendMutex.withLock {
            val list = mutableListOf<TransportMessage>()
            val socket = connectionState.webSocket()
            if (socket == null || !connectionState.canSend()) {
                // 未连接或无 socket：放队列
                outboundQueue.addAll(messages)
                // Returning leaves withLock and releases the mutex; the caller gets the whole
                // batch back as unsent even though it now also sits in the queue.
                return messages
            }
            messages.forEach { msg ->
                val sent =
                    try {
                        // OkHttp's send returns false instead of throwing when the socket is
                        // closing or its outgoing buffer cannot take the message.
                        socket.send(
                            msg.payload.toByteString(),
                        )
                    } catch (e: Exception) {
                        Logger2.instance().error(TAG, "Send message failed:${e.message}")
                        false
                    }
                Logger2.instance().error(TAG, "Send message result:$sent messageId:${msg.messageId}")
                if (!sent) {
                    list.add(msg)
                }
            }
            list
        }
    }

    /**
     * Only regaining the network acts; losing it is just logged and left to the socket's own
     * failure callback.
     */
    override fun onNetworkChanged(available: Boolean) {
        if (available) {
            if (!connectionState.isConnected()) {
                Logger2.instance().debug(TAG, "Network available, current state: ${connectionState.state()}, triggering reconnect")
                // One reconnect loop at a time: a change while one runs leaves it to go on. The
                // checks inside reconnect stop it once an attempt succeeds or the connection is closed.
                if (reconnectJob?.isActive != true) {
                    reconnectJob = CoroutineScope(Logger2.dispatcher()).launch {
                        reconnect()
                    }
                }
            } else {
                Logger2.instance().debug(TAG, "Network available, already connected")
            }
        } else {
            Logger2.instance().debug(TAG, "Network unavailable, current state: ${connectionState.state()}")
        }
    }

    /**
     * The handshake completes asynchronously in WebSocketListenerImpl; this method only records
     * the socket and arms a timeout.
     */
    private fun doConnect() {
        try {
            val request: Request = config.request

            val listener = WebSocketListenerImpl()
            val ws = client.newWebSocket(request, listener)
            // Recording the socket lets the timeout below tell whether a later attempt has since
            // replaced it.
            connectionState.setSocket(ws)

            // 添加连接超时控制
            CoroutineScope(Logger2.dispatcher()).launch {
                delay(config.connectTimeout)
                // Acts only if this socket is still current and still pending, so a socket that
                // opened, failed or was replaced within connectTimeout is left alone.
                if (connectionState.isCurrentSocket(ws) && connectionState.isPending()) {
                    // 连接超时，清理状态
                    connectionState.reset()
                    notifyStatusChanged()
                }
            }
        } catch (e: Exception) {
            // Building the request or the socket threw, so the holder fails at once instead of
            // waiting for the timeout.
            Logger2.instance().error(TAG, "Connect failed:${e.message}")
            // 立即失败，设置失败状态
            connectionState.fail(e)
        }
    }

    /**
     * Reads the holder at call time, so the listener sees the state after whatever transition just
     * happened.
     */
    private fun notifyStatusChanged() {
        statusListener?.onStatus(
            this,
            connectionState.state(),
            connectionState.isConnected(),
            connectionState.transport(),
        )
    }

    /**
     * Drains the whole queue into one batch and sends it through sendMessages, sharing the mutex
     * with other senders. Unsent messages go to the tail, behind anything queued meanwhile.
     */
    private fun processMessageQueue() {
        CoroutineScope(Logger2.dispatcher()).launch {
            val drained = mutableListOf<TransportMessage>()
            // The null check covers another consumer taking the last element between isNotEmpty
            // and poll.
            while (outboundQueue.isNotEmpty()) {
                val msg = outboundQueue.poll()
                if (msg != null) {
                    drained.add(msg)
                }
            }
            if (drained.isEmpty()) {
                return@launch
            }
            val transportMessages = sendMessages(drained)
            for (transportMessage in transportMessages) {
                // Without a usable socket sendMessages has queued the batch again itself, so those
                // messages are not offered a second time.
                if (outboundQueue.contains(transportMessage)) continue
                // 将未发送的消息重新入队
                val offer = outboundQueue.offer(transportMessage)
                if (!offer) {
                    Logger2.instance().warn(TAG, "Message queue is full, dropping message")
                }
            }
            drained.clear()
        }
    }

    /**
     * Loops while not connected and the strategy allows the next attempt number, waiting
     * getDelay(attempt) before each try. The reason is read once, so every attempt in this loop is
     * judged against the cause seen at the start.
     */
    private suspend fun reconnect() {
        Logger2.instance().debug(TAG, "Starting reconnect process...")

        val retryStrategy = config.retryStrategy
        // With no strategy the method returns before any attempt is made.
        if (retryStrategy == null) {
            // 没有重连策略
            Logger2.instance().debug(TAG, "No retry strategy configured, attempting single reconnect")
            return
        }

        // 获取断开连接的原因
        val reason = connectionState.reason() ?: DisconnectReason.UNKNOWN
        Logger2.instance().debug(TAG, "Reconnect due to reason: $reason")

        var attempt: Int = 0
        while (!connectionState.isConnected() &&
            retryStrategy.shouldRetry(reason, reconnectCount.incrementAndGet().also { attempt = it })
        ) {
            val delay = retryStrategy.getDelay(attempt)
            Logger2.instance().debug(TAG, "Reconnect attempt $attempt after ${delay}ms delay, reason: $reason")

            if (delay > 0) {
                delay(delay)
            }

            // 再次检查连接状态，避免重复连接
            if (connectionState.isConnected()) {
                Logger2.instance().debug(TAG, "Already connected during delay, stopping reconnect")
                break
            }

            // 如果连接已关闭，停止重连
            if (connectionState.isClosed()) {
                Logger2.instance().debug(TAG, "Connection was closed during delay, stopping reconnect")
                break
            }

            try {
                connectionState.resetForReconnect()
                // connect suspends until the new socket's outcome, or a pending reconnect's, is
                // known.
                val reconnectSuccess = connect()

                if (reconnectSuccess) {
                    Logger2.instance().debug(TAG, "Reconnect successful after $attempt attempts")
                    retryStrategy.onSuccess(attempt)
                    reconnectCount.set(0) // 重置计数
                    break
                } else {
                    Logger2.instance().warn(TAG, "Reconnect attempt $attempt failed")
                    retryStrategy.onFailure(attempt, Exception("Reconnect failed"))
                }
            } catch (e: Exception) {
                Logger2.instance().error(TAG, "Reconnect attempt $attempt error: ${e.message}")
                retryStrategy.onFailure(attempt, e)
            }
        }
    }

    /**
     * Cancels any earlier heartbeat first, so repeated opens do not stack loops. Each tick sends
     * one factory-built message through sendMessages; a null message skips that tick.
     */
    private fun startHeartbeat(
        heartbeatMessageCreator: HeartbeatProvider,
        heartbeat: HeartBeat,
    ) {
        heartbeatJob?.cancel()
        heartbeatJob =
            CoroutineScope(Logger2.dispatcher()).launch {
                while (true) {
                    if (!connectionState.isConnected()) {
                        break
                    }

                    delay(heartbeat.intervalMs)

                    // 再次检查连接状态
                    if (!connectionState.isConnected()) {
                        // After a disconnect during the wait, continue goes back to the top check,
                        // which then ends the loop.
                        continue
                    }

                    try {
                        val heartbeatMessage =
                            heartbeatMessageCreator.create(heartbeat)
                        if (heartbeatMessage != null) {
                            // Goes through the shared mutex, so a heartbeat waits behind any batch
                            // being written.
                            val failed = sendMessages(listOf(heartbeatMessage))
                            if (failed.isNotEmpty()) {
                                Logger2.instance().warn(TAG, "Failed to send heartbeat")
                            }
                        }
                    } catch (e: Exception) {
                        Logger2.instance().error(TAG, "Failed to send heartbeat error:${e.message}")
                    }
                }
            }
    }

    /**
     * OkHttp calls these methods; each one updates connectionState before notifying the status
     * listener.
     */
    private inner class WebSocketListenerImpl : WebSocketListener() {
        override fun onOpen(
            webSocket: WebSocket,
            response: Response,
        ) {
            Logger2.instance().debug(TAG, "WebSocket connected")
            connectionState.onConnected()
            notifyStatusChanged()
            // 启动心跳
            val systemMessageConfig = config.systemMessageConfig
            // Only the first HeartBeat in messageList is used; with none, no heartbeat loop
            // starts.
            systemMessageConfig?.messageList?.filterIsInstance<HeartBeat>()?.firstOrNull()?.let {
                startHeartbeat(systemMessageConfig.messageFactory, it)
            }
            // Runs after onConnected, so the state that sendMessages checks already reflects the
            // open socket.
            processMessageQueue()
        }

        override fun onMessage(
            webSocket: WebSocket,
            text: String,
        ) {
            // Text frames are encoded as UTF-8 bytes and handled like binary frames.
            onMessage(webSocket, text.toByteArray().toByteString())
        }

        override fun onMessage(
            webSocket: WebSocket,
            bytes: ByteString,
        ) {
            // 处理二进制消息
            CoroutineScope(Logger2.dispatcher()).launch {
                try {
                    val messageBytes = bytes.toByteArray()
                    // Read once into a local, so the listener checked for null is the same one
                    // called.
                    val messageListener = messageListener
                    if (messageListener != null) {
                        messageListener.onMessages(
                            listOf(TransportMessage(payload = messageBytes, messageName = "BizMessage", direction = Direction.IN)),
                        )
                    }
                } catch (e: Exception) {
                    Logger2.instance().error(TAG, "Failed to handle binary message error:${e.message}")
                }
            }
        }

        /**
         * Only logs; the state changes in onClosed once the close handshake finishes.
         */
        override fun onClosing(
            webSocket: WebSocket,
            code: Int,
            reason: String,
        ) {
            Logger2.instance().debug(TAG, "WebSocket closing: $code $reason")
        }

        override fun onClosed(
            webSocket: WebSocket,
            code: Int,
            reason: String,
        ) {
            Logger2.instance().debug(TAG, "WebSocket closed: $code $reason")
            // A null reason marks a close with no classified cause.
            connectionState.onClosed(null)
            notifyStatusChanged()
        }

        override fun onFailure(
            webSocket: WebSocket,
            t: Throwable,
            response: Response?,
        ) {
            Logger2.instance().error(TAG, "WebSocket failed:${t.message}")

            // 根据错误类型判断断开原因
            val reason =
                when {
                    // Checks run in order and text matches win over the status code; for example,
                    // a 401 whose message contains "network" becomes NETWORK_ERROR.
                    t.message?.contains("timeout", ignoreCase = true) == true -> DisconnectReason.TIMEOUT
                    t.message?.contains("network", ignoreCase = true) == true -> DisconnectReason.NETWORK_ERROR
                    response?.code == 401 || response?.code == 403 -> DisconnectReason.AUTHENTICATION_FAILED
                    else -> DisconnectReason.NETWORK_ERROR
                }

            // A failure before onOpen goes to fail and the computed reason is not stored; after
            // onOpen the holder closes with that reason.
            if (connectionState.isPending()) {
                connectionState.fail(t)
            } else {
                connectionState.onClosed(reason)
            }
            notifyStatusChanged()
        }
    }
}
