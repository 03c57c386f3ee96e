package app.websocket

import app.model.TransportMessage
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import net.elvilio.MessageListener
import net.elvilio.WebSocketConfig
import account2.AccountManager
import network.ServerBackedApp
import network.sdk.NetworkSdkImpl
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.Test
import server.Video

/** The app's websocket client: the server pushes the signed-in user's task changes to it. */
class WebSocketPoolTest : ServerBackedApp() {
    @Test
    fun theServerPushesTheUsersTaskChangesToTheConnection() {
        val user = signInAsGuest()
        // The header carries the token of the user just signed in, so it must be read after
        // signInAsGuest.
        val request = Request.Builder().url(System.getProperty("network.wsUrl")).header("token", AccountManager.getUserStore().getToken()!!).build()
        val connection = NetworkSdkImpl.createCallFactory { NetworkSdkImpl.buildClient {} }.connect(WebSocketConfig(request))
        // The listener and the await below can run on different threads; a copy-on-write list lets
        // both touch it.
        val received = CopyOnWriteArrayList<String>()
        connection.addMessageListener(object : MessageListener {
            override suspend fun onMessagesReceived(messages: List<TransportMessage>) {
                messages.forEach { received += String(it.payload) }
            }
        })
        runBlocking { connection.connect() }
        await { connection.isConnected() }

        val st = server.state
        // The new id and the map entry are made under st's lock, so they are added together.
        val task = synchronized(st) { Video(st.newId(), user.userId!!, st.newId(), "Rain on a tin roof").also { st.videos[it.id] = it } }
        st.finishAll()
        // Any message received so far may match; it must name type task, this task's id and status
        // 2.
        await { received.any { "\"type\":\"task\"" in it && task.id in it && "\"status\":2" in it } }
        runBlocking { connection.close() }
        assertTrue(!connection.isConnected())
    }
}
