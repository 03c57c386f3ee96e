package app.sse2

import app.media.GenerateAssetBean
import java.lang.reflect.Type
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import account2.AccountManager
import network.sdk.NetworkSdkImpl
import network.ServerBackedApp
import network.gson.GsonProvider as Json
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.Video
import transform.GsonProvider

/** The app's server-sent-event client: the signed-in user's creation task, event by event, to its result. */
class SseCallTest : ServerBackedApp() {
    @Test
    fun theEventStreamFollowsTheUsersTaskToItsResult() {
        val user = signInAsGuest()
        val st = server.state
        // Short prepare and generate phases keep the whole task well inside the 10 s timeout.
        st.prepareMs = 200
        st.generateMs = 600
        // The server state is changed under its lock, because the server reads it from its own
        // threads.
        val task = synchronized(st) { Video(st.newId(), user.userId!!, st.newId(), "A fox in the snow").also { st.videos[it.id] = it } }

        // Streams go on the network SDK's own client (the app's API client reads every answer as JSON).
        val request = Request.Builder().url(server.eventsUrl).header("token", AccountManager.getUserStore().getToken()!!).build()
        val call = NetworkSdkImpl.buildClient {}.getService().createCallAdapter(request)
        val parser = object : GsonProvider {
            // Adapts the app's Gson to the event parser.
            override fun <T> transform(data: String?, clazz: Type): T = Json.getGson().fromJson(data, clazz)
        }
        val updates = runBlocking {
            withTimeout(10_000) {
                // The flow ends at the first event that is neither the open signal nor a task
                // update. Without that, toList would wait for the timeout. Only event payloads are
                // kept; the open signal is dropped.
                call.asFlow<GenerateAssetBean>(parser)
                    .takeWhile { it.status == SseEventType.ON_OPEN || it.sseType == "task" }
                    .filter { it.status == SseEventType.ON_EVENT }
                    .mapNotNull { it.data }
                    .toList()
            }
        }

        // The task may have moved on before the stream opened: its last update is the result.
        assertTrue(updates.isNotEmpty())
        // Every update belongs to this task.
        assertTrue(updates.all { it.id == task.id })
        assertEquals(2, updates.last().status)
    }
}
