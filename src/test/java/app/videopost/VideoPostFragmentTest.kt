/*
 * A freshly signed-in user creates a video through the server, and the test waits for it to reach
 * a finished status. It opens VideoPostActivity with that detail in its intent and taps the action
 * button. After waiting for the activity to finish, it reads the user's posts and expects the new
 * video first. Each wait polls with a deadline and ends quietly; the assertions after it report a
 * timeout.
 */
package app.videopost

import account.UserBean
import account.source.LoginFrom
import account.source.LogoutFrom
import account2.AccountManager
import android.content.Intent
import android.os.Looper
import app.extras.putContainerData
import app.media.ItemDetailBean
import app.util.jsonObjectOf
import com.google.gson.JsonObject
import com.pelneren.moss.business.detail.impl.ui.post.VideoPostActivity
import network.NetworkManager
import network.response.BaseResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppStartRunner

/** Posting one of the user's finished videos: the post page sends it to the server, which lists it among the user's posts, and closes. */
@RunWith(AppStartRunner::class)
class VideoPostFragmentTest {
    /** Signs out, which also stops the app's polling for this class's server. */
    @After
    fun signOut() = AccountManager.clearSession(LogoutFrom.Manual)

    /**
     * The safe calls give null at any missing level, so the wait below treats a failed fetch like
     * an unfinished video.
     */
    private fun detail(id: String) = NetworkManager.get<BaseResp<ItemDetailBean>>("/v3/api/multimodal/video/detail", mapOf("id" to id))?.data?.video

    @Test
    fun postingAFinishedVideoListsItAmongTheUsersPosts() {
        val user = NetworkManager.postJson<BaseResp<UserBean>>("/v1/api/user/login/phone", jsonObjectOf("loginType" to "3"))!!.data!!
        AccountManager.login(user, LoginFrom.Anonymous)
        val created = NetworkManager.postJson<BaseResp<JsonObject>>("/v1/api/multimodal/video/create", jsonObjectOf("desc" to "A fox in snow"))!!.data!!
        // The new video's id is the first element of the create response's assets array.
        val id = created.getAsJsonArray("assets")[0].asJsonObject.get("id").asString
        val deadline = System.currentTimeMillis() + 20_000
        // Polls every 200 ms for up to 20 s until isStatusInGroupC is true.
        while (detail(id)?.video?.isStatusInGroupC != true && System.currentTimeMillis() < deadline) Thread.sleep(200)

        // Fetches the detail again after the wait so the intent carries the finished state.
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPostActivity::class.java).apply { putContainerData(detail(id)!!) }
        val activity = Robolectric.buildActivity(VideoPostActivity::class.java, intent).setup().get()
        // single fails unless the activity holds exactly one VideoPostFragment.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<VideoPostFragment>().single()
        page.binding!!.actionButton.performClick()
        val posted = System.currentTimeMillis() + 10_000
        // The activity finishing is the sign that posting ended. The main looper is idled every 20
        // ms for up to 10 s.
        while (!activity.isFinishing && System.currentTimeMillis() < posted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(activity.isFinishing)
        val mine = NetworkManager.get<BaseResp<JsonObject>>("/v3/api/multimodal/video/my_post")!!.data!!
        // Index 0 of videoList must be the new post's id.
        assertEquals(id, mine.getAsJsonArray("videoList")[0].asJsonObject.getAsJsonObject("videoAsset").get("id").asString)
    }
}
