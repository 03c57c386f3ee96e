/*
 * Signs in anonymously and takes the first video of the featured feed, then opens its report sheet
 * through the PrivacyManager service over a bare activity. It checks that every reason fits the
 * screen width, that choosing one enables submit, and that submitting removes the sheet.
 */
package report2

import account.UserBean
import account.source.LoginFrom
import account2.AccountManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.media.FeedItemBean
import app.sequence.ClaymoreServiceLoader
import app.setting.databinding.FlexboxItemBinding
import app.settings.provider.DialogArgs
import app.util.jsonObjectOf
import com.google.gson.JsonObject
import network.NetworkManager
import network.gson.GsonProvider
import network.response.BaseResp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import privacy.PrivacyManager
import start.AppStartRunner

/** Reporting a video from its sheet: a reason enables submit, the server takes the report and the sheet closes. */
// Native graphics measures the reasons' words as a device does.
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReportBottomDialogTest {
    @Test
    fun aReportWithAReasonIsSentAndTheSheetCloses() {
        val user = NetworkManager.postJson<BaseResp<UserBean>>("/v1/api/user/login/phone", jsonObjectOf("loginType" to "3"))!!.data!!
        AccountManager.login(user, LoginFrom.Anonymous)
        val feed = NetworkManager.get<BaseResp<JsonObject>>("/public/v3/api/multimodal/video/featured/cursor")!!.data!!
        // The feed item is parsed with the app's shared Gson into the bean that the dialog
        // arguments take.
        val video = GsonProvider.getGson().fromJson(feed.getAsJsonArray("videoList")[0], FeedItemBean::class.java)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java)
            .showDialog(activity.supportFragmentManager, DialogArgs(DialogArgs.Type.REPORT, video))
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("ReportBottomDialog") as ReportBottomDialog
        val binding = sheet.getBinding()!!
        assertFalse(binding.submitButton.isEnabled)
        // The reasons live in the flexbox of the container's first child. getBinding returns null
        // for a view without a data binding, and the !! then fails the test.
        val reasons = DataBindingUtil.getBinding<FlexboxItemBinding>(binding.container.getChildAt(0))!!.flexboxLayout
        // Every reason is on the sheet: the row wraps instead of running off the screen.
        val screen = activity.resources.displayMetrics.widthPixels
        // At least two reasons are needed for the wrap check to mean anything.
        assertTrue(reasons.childCount > 1)
        for (i in 0 until reasons.childCount) {
            val at = IntArray(2).also { reasons.getChildAt(i).getLocationOnScreen(it) }
            // Each reason must have a width and end within the display. On a 1080 px screen, a
            // reason at x 900 that is 200 px wide ends at 1100 and fails.
            assertTrue("reason $i at ${at[0]}", reasons.getChildAt(i).width > 0 && at[0] + reasons.getChildAt(i).width <= screen)
        }
        reasons.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.submitButton.isEnabled)

        binding.submitButton.performClick()
        val deadline = System.currentTimeMillis() + 5_000
        // isAdded turning false marks the sheet as closed. The looper is drained every 20 ms for
        // up to 5 s of real time while waiting for it.
        while (sheet.isAdded && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertFalse(sheet.isAdded)
    }
}
