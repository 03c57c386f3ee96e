/*
 * Logs a user in over the network layer, opens the feedback activity directly and drives its
 * fragment through the binding. A description alone leaves submit disabled, and picking a type
 * enables it. The add tile starts a content picker whose answer adds an image. Submit ends with
 * the activity finishing and the server holding one feedback entry.
 */
package feedback

import account.UserBean
import account.source.LoginFrom
import account2.AccountManager
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.util.jsonObjectOf
import com.google.gson.JsonParser
import com.pelneren.moss.business.setting.impl.ui.feedback.SettingFeedbackActivity
import java.io.File
import network.NetworkManager
import network.response.BaseResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ServerState
import start.AppStartRunner

/**
 * Sending feedback: submit stays off until a type is picked and the problem described; the add tile
 * picks an image; the server takes the feedback with its image and the page closes.
 */
@RunWith(AppStartRunner::class)
class SettingFeedbackFragmentTest {
    @Test
    fun feedbackWithATypeADescriptionAndAnImageIsSentAndThePageCloses() {
        // Logs in through the phone endpoint and records the user as an anonymous login, so the
        // submit request carries a session without going through the login screens.
        val user = NetworkManager.postJson<BaseResp<UserBean>>("/v1/api/user/login/phone", jsonObjectOf("loginType" to "3"))!!.data!!
        AccountManager.login(user, LoginFrom.Anonymous)
        val intent = Intent(RuntimeEnvironment.getApplication(), SettingFeedbackActivity::class.java)
            .putExtra(SettingFeedbackActivity.ARGS_KEY, ListItemData(0))
        // setup() takes the activity through create, start and resume, and visible() attaches its
        // window so views get laid out; the add tile's size check below depends on that.
        val activity = Robolectric.buildActivity(SettingFeedbackActivity::class.java, intent).setup().visible().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<SettingFeedbackFragment>().single()
        val binding = page.binding!!

        binding.contentEdt.setText("The video stops after two seconds")
        // Idling the main looper delivers the text change before the button state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(binding.confirmButton.isEnabled)
        // Clicking the row at adapter position 1 picks a feedback type, the second condition that
        // submit waits for.
        binding.valueList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.confirmButton.isEnabled)

        val addTile = binding.nameList.findViewHolderForAdapterPosition(0)!!.itemView
        // A view of zero size still accepts performClick, so this checks that the tile was really
        // laid out.
        assertTrue(addTile.width > 0 && addTile.height > 0)
        (addTile as android.view.ViewGroup).getChildAt(0).performClick()
        // The picker started by the tile's first child is read back from the shadow activity
        // instead of being launched.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val image = File.createTempFile("feedback", ".png").apply { writeBytes(ServerState.png) }
        // Answers that request with RESULT_OK and a file Uri pointing to a temporary PNG, as a
        // content picker would.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        shadowOf(Looper.getMainLooper()).idle()
        // The picked image now shows, bringing the list to two items.
        assertEquals(2, binding.nameList.adapter!!.itemCount)

        binding.confirmButton.performClick()
        // Upload and submit finish off the main thread, so the loop alternates idling the looper
        // and sleeping until the activity finishes or 10 seconds pass; the assertion after it
        // reports a timeout.
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(activity.isFinishing)
        // The server's feedback list is untyped, so its single entry is turned into a string and
        // parsed again as JSON to read desc and fileList; single() also checks there was exactly
        // one submission.
        val sent = JsonParser.parseString((AppStartRunner.server.state.feedback as List<*>).single().toString()).asJsonObject
        assertEquals("The video stops after two seconds", sent.get("desc").asString)
        assertEquals(1, sent.getAsJsonArray("fileList").size())
    }
}
