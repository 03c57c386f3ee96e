/*
 * Signs in as an anonymous user and creates a video with the server told to simulate an appealable
 * failure, then waits for that status. It shows the appeal dialog over a bare activity, picks a
 * reason and submits, expecting the host activity to finish.
 */
package report

import account.UserBean
import account.source.LoginFrom
import account2.AccountManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.util.jsonObjectOf
import com.google.gson.JsonObject
import network.NetworkManager
import network.response.BaseResp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppStartRunner

/** Appealing a failed creation: picking a reason enables submit, the server takes the appeal and the page closes. */
@RunWith(AppStartRunner::class)
class GenerateResultAppealDialogTest {
    /**
     * Reads the asset status from the video detail. A missing level anywhere in the response
     * yields null, which the wait loop below treats as not yet failed.
     */
    private fun status(id: String) = NetworkManager.get<BaseResp<JsonObject>>("/v3/api/multimodal/video/detail", mapOf("id" to id))
        ?.data?.getAsJsonObject("video")?.getAsJsonObject("videoAsset")?.get("status")?.asInt

    @Test
    fun anAppealWithAReasonIsSentAndThePageCloses() {
        val user = NetworkManager.postJson<BaseResp<UserBean>>("/v1/api/user/login/phone", jsonObjectOf("loginType" to "3"))!!.data!!
        AccountManager.login(user, LoginFrom.Anonymous)
        val created = NetworkManager.postJson<BaseResp<JsonObject>>("/v1/api/multimodal/video/create",
            jsonObjectOf("desc" to "A fox in snow", "simulateAppealableFailure" to true))!!.data!!
        val id = created.getAsJsonArray("assets")[0].asJsonObject.get("id").asString
        // The failure that may be appealed (the app's AppealPending).
        val failed = System.currentTimeMillis() + 10_000
        // Polls every 200 ms for at most 10 s of real time; on timeout the loop just ends and the
        // test goes on.
        while (status(id) != 7 && System.currentTimeMillis() < failed) Thread.sleep(200)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        GenerateResultAppealDialog.show(activity.supportFragmentManager, id)
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails if the fragment under that tag is not this dialog, and the !! fails if it
        // has no binding.
        val binding = (activity.supportFragmentManager.findFragmentByTag("ContentAppealDialog") as GenerateResultAppealDialog).getBinding()!!
        assertFalse(binding.submitButton.isEnabled)
        binding.leftLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.submitButton.isEnabled)

        binding.submitButton.performClick()
        // The loop gives the request real time while draining the main looper every 20 ms, for up
        // to 5 s, until the host is finishing.
        val deadline = System.currentTimeMillis() + 5_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(activity.isFinishing)
    }
}
