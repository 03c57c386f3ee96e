/*
 * Provides an HTTP polling transport that covers for the WebSocket channel while it is down.
 * Outgoing messages are queued in an unbounded channel. A coroutine started at construction drains
 * that channel in windows of config.batchSendInterval and passes each batch to
 * config.connectHandle.merge, queuing again whatever it returns. Incoming messages come from a
 * polling coroutine that calls config.connectHandle.poll every pollInterval and hands non-empty
 * results to the message listener. The polling and connected flags decide when polling runs, and
 * every state change goes through updateConnectionState.
 */
package websocket.transport

import app.model.TransportMessage
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel
import network.sdk.Logger2
import net.elvilio.HttpFallbackConfig
import net.elvilio.MessageListener as ImageInfo
import net.elvilio.StateListener as ModelOption
import net.elvilio.batchSendInterval
import net.elvilio.connectHandle
import net.elvilio.pollInterval

class HttpFallbackTransport(private val config: HttpFallbackConfig) :
    Transport {
    private var messageListener: ImageInfo? = null
    private var stateListener: ModelOption? = null
    /**
     * True while a polling coroutine should run; compareAndSet on it lets startPolling and
     * stopPolling each act once per transition.
     */
    private val polling = AtomicBoolean(false)
    private val pollingJob = AtomicReference<Job?>(null)
    private val connectionState = AtomicReference(ConnectionState.IDLE)
    /**
     * Mirrors the WebSocket state given to onWebSocketStateChanged, so a restored network restarts
     * polling only while the WebSocket is down.
     */
    private val connected = AtomicBoolean(false)
    private val scope = CoroutineScope(Logger2.dispatcher())
    private val transportName = "http_fallback"
    private val priority = 1
    /**
     * Unbounded, so trySend in sendMessages is not refused for lack of capacity; the batch
     * processor is its only reader.
     */
    private val sendChannel = Channel<TransportMessage>(Channel.UNLIMITED)


    init {
        // The processor starts at construction, so messages queued before connect are still
        // drained.
        startBatchSendProcessor()
    }

    companion object {
        private const val TAG: String = "HttpFallbackTransport"
    }

    override suspend fun close(code: Int, reason: String) {
        Logger2.logger().debug(TAG, "close HttpFallback: $code - $reason")
        // Stopping polling first reports IDLE if polling was running, and then CLOSED is set, so a
        // listener can see two changes.
        stopPolling()
        updateConnectionState(ConnectionState.CLOSED)
    }

    override suspend fun connect(): Boolean {
        updateConnectionState(ConnectionState.CONNECTING)
        return try {
            // startPolling reports CONNECTED only when it launches a job; this update also covers
            // the case where polling was already running and startPolling returned early.
            startPolling()
            updateConnectionState(ConnectionState.CONNECTED)
            true
        } catch (e: Exception) {
            Logger2.logger().error(TAG, "connect error: ${e.message}")
            updateConnectionState(ConnectionState.FAILED)
            false
        }

    }

    override fun getConnectionState(): ConnectionState {
        return connectionState.get()
    }

    override fun setStateListener(listener: ModelOption) {
        this.stateListener = listener
    }

    override fun getName(): String {
        return this.transportName
    }

    override fun setMessageListener(listener: ImageInfo) {
        this.messageListener = listener
    }

    override fun getPriority(): Int {
        return this.priority
    }

    override fun onNetworkChanged(isConnected: Boolean) {
        Logger2.logger().debug(TAG, "onNetworkChanged: $isConnected")
        if (isConnected) {
            // 网络可用，恢复HTTP轮询
            if (!connected.get() && !polling.get()) {
                Logger2.logger().debug(TAG, "network isConnected startPolling")
                startPolling()
            }
        } else {
            // 网络不可用，停止HTTP轮询
            stopPolling()
        }
    }

// 批量发送优化

    override suspend fun sendMessages(messages: List<TransportMessage>): List<TransportMessage> {
        // Messages are only queued here, not sent; an empty result means nothing is handed back,
        // and the full input comes back only if queuing throws.
        if (messages.isEmpty()) {
            return emptyList()
        }
        try {
            messages.forEach {
                sendChannel.trySend(it)
            }
            return emptyList()
        } catch (e: Exception) {
            Logger2.logger().error(TAG, "sendMessages trySend error: ${e.message}")
        }
        return messages
    }

    /**
     * Reports whether polling is active, not the value held in connectionState.
     */
    override fun isConnected(): Boolean {
        return polling.get()
    }

    /**
     * 当 WebSocket 主通道状态改变时调用。
     */
    fun onWebSocketStateChanged(isConnected: Boolean) {
        Logger2.logger().debug(TAG, "onWebSocketStateChanged: $isConnected")
        connected.set(isConnected)
        if (isConnected) {
            // WebSocket 连接了，停止 HTTP 轮询。
            Logger2.logger().debug(TAG, "WebSocket connect stopPolling")
            stopPolling()
        } else {
            // WebSocket 断开了，立即开启 HTTP 轮询作为补偿。
            Logger2.logger().debug(TAG, "WebSocket disconnect startPolling")
            startPolling()
        }
    }

    suspend fun resend(messages: List<TransportMessage>) {
        // Resending goes back through sendMessages, so these messages rejoin the queue and are
        // merged in a later window.
        Logger2.logger().debug(TAG, "resend messages size: ${messages.size}")
        if (messages.isEmpty()) {
            return
        }
        try {
            sendMessages(messages)
            return
        } catch (e: Exception) {
            Logger2.logger().error(TAG, "resend trySend error: ${e.message}")
        }
        return
    }

    fun startBatchSendProcessor() {
        // 批量发送协程
        scope.launch {
            // Each pass collects one window: withTimeoutOrNull ends the endless receive loop after
            // batchSendInterval and keeps what arrived; if three messages arrive in the window,
            // all three go to merge together.
            while (true) {
                val batch = mutableListOf<TransportMessage>()
                try {
                    // 收集消息直到超时
                    withTimeoutOrNull(config.batchSendInterval) {
                        while (true) {
                            val message = sendChannel.receive()
                            batch.add(message)
                            Logger2.logger().debug(TAG, "batch message: ${message.messageId}")
                        }
                    }
                } catch (e: Exception) {
                    Logger2.logger().error(TAG, "batch send message error: ${e.message}")
                    // 出错时把原始 batch 补发
                    if (batch.isNotEmpty()) resend(batch)
                    // The batch was already queued again above, so merge is skipped for it.
                    continue
                }

                try {
                    if (batch.isNotEmpty()) {
                        // merge returns the messages to send again; if it returns one of three,
                        // only that one is queued for the next window, while an exception queues
                        // the whole batch.
                        val resendList = config.connectHandle.merge(batch)
                        if (resendList.isNotEmpty()) {
                            resend(resendList)
                        }
                    }
                } catch (e: Exception) {
                    Logger2.logger().error(TAG, "batch send message error: ${e.message}")
                    if (batch.isNotEmpty())
                        resend(batch)
                }
            }

        }
    }

    /**
     * 开始HTTP轮询
     */
    private fun startPolling() {
        // A call while polling is already true returns here, so at most one polling job exists per
        // start/stop cycle.
        if (!polling.compareAndSet(false, true)) {
            return
        }
        Logger2.logger().debug(TAG, "开启 HTTP 轮询，间隔: ${config.pollInterval}ms")
        val job = scope.launch {
            // Checking polling as well lets the loop end after stopPolling even if cancellation
            // has not yet taken effect.
            while (isActive && polling.get()) {
                try {
                    val messages = config.connectHandle.poll()
                    if (messages.isNotEmpty()) {
                        Logger2.logger().debug(TAG, "poll messages size:${messages.size}")
                        messageListener?.onMessages(messages)
                    }
                } catch (e: Exception) {
                    Logger2.logger().error(TAG, "poll messages error:${e.message}")
                }
                // Runs after every attempt, failed or not, so a poll error is logged and retried
                // one pollInterval later.
                delay(config.pollInterval)
            }
        }
        pollingJob.set(job)
        updateConnectionState(ConnectionState.CONNECTED)
    }

    /**
     * 停止HTTP轮询
     */
    private fun stopPolling() {
        // Returns early if polling was already off, so IDLE is reported only when polling actually
        // stops.
        if (!polling.compareAndSet(true, false)) {
            return
        }
        Logger2.logger().debug(TAG, "stopPolling")
        val job = pollingJob.getAndSet(null)
        job?.cancel()
        updateConnectionState(ConnectionState.IDLE)

    }
    private fun updateConnectionState(state: ConnectionState) {
        val oldState = connectionState.getAndSet(state)
        // Listeners hear only real transitions, so a CONNECTED set by startPolling and again by
        // connect yields one call; the third argument is true only for CONNECTED.
        if (oldState != state) {
            Logger2.logger().debug(TAG, "updateConnectionState: $oldState -> $state")
            stateListener?.onConnectionStateChanged(this, state, state == ConnectionState.CONNECTED,null)
        }
    }
}
