package app.websocket

import app.model.Direction
import app.model.TransportMessage
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import net.elvilio.MessageListener
import net.elvilio.WebSocketConfig
import net.elvilio.retry.RetryStrategy
import account2.AccountManager
import network.ServerBackedApp
import network.sdk.NetworkSdkImpl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.Video
import websocket.close.SocketCloseReason
import websocket.transport.WebSocketTransport

/** The app's websocket client: the server pushes the signed-in user's task changes to it. */
class WebSocketPoolTest : ServerBackedApp() {
    /** A connection of the signed-in user to the server's websocket, not opened yet, whose messages go into [received]. */
    private fun connectionReceivingInto(received: MutableList<String>): WebSocketClient {
        val request = Request.Builder().url(System.getProperty("network.wsUrl")).header("token", AccountManager.getUserStore().getToken()!!).build()
        val connection = NetworkSdkImpl.createCallFactory { NetworkSdkImpl.buildClient {} }.connect(WebSocketConfig(request))
        connection.addMessageListener(object : MessageListener {
            override suspend fun onMessagesReceived(messages: List<TransportMessage>) {
                messages.forEach { received += String(it.payload) }
            }
        })
        return connection
    }

    @Test
    fun theServerPushesTheUsersTaskChangesToTheConnection() {
        val user = signInAsGuest()
        val received = CopyOnWriteArrayList<String>()
        val connection = connectionReceivingInto(received)
        runBlocking { connection.connect() }
        await { connection.isConnected() }

        val st = server.state
        val task = synchronized(st) { Video(st.newId(), user.userId!!, st.newId(), "Rain on a tin roof").also { st.videos[it.id] = it } }
        st.finishAll()
        await { received.any { "\"type\":\"task\"" in it && task.id in it && "\"status\":2" in it } }
        runBlocking { connection.close() }
        assertTrue(!connection.isConnected())
    }

    @Test
    fun networkChangesWhileDisconnectedOpenOneSocket() {
        signInAsGuest()
        val request = Request.Builder().url(System.getProperty("network.wsUrl")).header("token", AccountManager.getUserStore().getToken()!!).build()
        val opened = AtomicInteger()
        // Each opening handshake takes half a second, so the changes below all come before the first socket is up.
        val client = OkHttpClient.Builder().addInterceptor { opened.incrementAndGet(); Thread.sleep(500); it.proceed(it.request()) }.build()
        val transport = WebSocketTransport(WebSocketConfig(request, retryStrategy = object : RetryStrategy {
            override fun shouldRetry(reason: SocketCloseReason, attempt: Int) = attempt <= 3
            override fun getDelay(attempt: Int) = 0L
        }), client)
        // The network comes back a few times while the socket is down.
        repeat(3) { transport.onNetworkChanged(true); Thread.sleep(100) }
        await { transport.isConnected() }
        Thread.sleep(1000)
        assertEquals(1, opened.get())
        runBlocking { transport.close(1000, "done") }
    }

    @Test
    fun aMessageQueuedWhileTheSocketIsDownIsSentOnceWhenItOpens() {
        signInAsGuest()
        val echoes = CopyOnWriteArrayList<String>()
        val connection = connectionReceivingInto(echoes)
        val transport = connection.getTransport() as WebSocketTransport
        // Not connected yet: the message waits in the queue for the open.
        runBlocking { transport.sendMessages(listOf(TransportMessage(payload = "hello".toByteArray(), messageName = "BizMessage", direction = Direction.OUT))) }
        // A drain of the queue that finds no usable socket (it went down just after an open).
        WebSocketTransport::class.java.getDeclaredMethod("processMessageQueue").apply { isAccessible = true }.invoke(transport)
        Thread.sleep(500)

        runBlocking { connection.connect() }
        await { "hello" in echoes }
        Thread.sleep(1000)
        assertEquals(1, echoes.count { it == "hello" })
        runBlocking { connection.close() }
    }
}
