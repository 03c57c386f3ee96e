package app.creator.processing

import account.UserBean
import account.source.LoginFrom
import account.source.LogoutFrom
import account2.AccountManager
import android.os.Looper
import app.util.jsonObjectOf
import asset.ProcessingKind
import com.google.gson.JsonObject
import network.NetworkManager
import network.response.BaseResp
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.AppStartRunner

/** A creation task's progress: the manager polls the server until the task is done and counts it as completed. */
@RunWith(AppStartRunner::class)
class ProcessingManagerTest {
    /** Signs out, which also stops the app's polling for this class's server. */
    @After
    fun signOut() = AccountManager.clearSession(LogoutFrom.Manual)

    /**
     * The video entry's (minValue, maxValue), or null while there is none.
     */
    private fun videoCounts() = ProcessingManager.processingAssets.value.orEmpty()
        .firstOrNull { it.assetType == ProcessingKind.Video }?.let { it.minValue to it.maxValue }

    @Test
    fun aVideoTaskIsCountedWhileItRunsAndCompletedWhenTheServerIsDone() {
        val user = NetworkManager.postJson<BaseResp<UserBean>>("/v1/api/user/login/phone", jsonObjectOf("loginType" to "3"))!!.data!!
        AccountManager.login(user, LoginFrom.Anonymous)
        // The creation page's own request (its web page sends it) starts one video task.
        val created = NetworkManager.postJson<BaseResp<JsonObject>>("/v1/api/multimodal/video/create", jsonObjectOf("desc" to "A fox in snow"))
        assertEquals(true, created?.isSuccess)

        ProcessingManager.fetchProcessingData()
        val looper = shadowOf(Looper.getMainLooper())
        val seen = LinkedHashSet<Pair<Int, Int>?>()
        // Bounds the polling at 30 seconds, so a server that never finishes fails the test instead
        // of hanging it.
        val deadline = System.currentTimeMillis() + 30_000
        while (videoCounts() != 1 to 1 && System.currentTimeMillis() < deadline) {
            // Runs the main-looper callbacks the polling has posted, and the sleep gives the
            // server and the background work time to move on.
            looper.idle()
            // A LinkedHashSet keeps first-seen order and drops repeats, so each distinct count is
            // listed once.
            seen.add(videoCounts())
            Thread.sleep(50)
        }
        // States with no entry or a zero first value are dropped. The video then shows up only as
        // 1 to 0 and then 1 to 1.
        assertEquals(listOf(1 to 0, 1 to 1), seen.filterNotNull().filter { it.first > 0 })
    }
}
