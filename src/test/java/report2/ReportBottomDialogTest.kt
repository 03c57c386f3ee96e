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
import privacy.PrivacyManager
import start.AppStartRunner

/** Reporting a video from its sheet: a reason enables submit, the server takes the report and the sheet closes. */
@RunWith(AppStartRunner::class)
class ReportBottomDialogTest {
    @Test
    fun aReportWithAReasonIsSentAndTheSheetCloses() {
        val user = NetworkManager.postJson<BaseResp<UserBean>>("/v1/api/user/login/phone", jsonObjectOf("loginType" to "3"))!!.data!!
        AccountManager.login(user, LoginFrom.Anonymous)
        val feed = NetworkManager.get<BaseResp<JsonObject>>("/public/v3/api/multimodal/video/featured/cursor")!!.data!!
        val video = GsonProvider.getGson().fromJson(feed.getAsJsonArray("videoList")[0], FeedItemBean::class.java)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java)
            .showDialog(activity.supportFragmentManager, DialogArgs(DialogArgs.Type.REPORT, video))
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("ReportBottomDialog") as ReportBottomDialog
        val binding = sheet.getBinding()!!
        assertFalse(binding.submitButton.isEnabled)
        val reasons = DataBindingUtil.getBinding<FlexboxItemBinding>(binding.container.getChildAt(0))!!.flexboxLayout
        reasons.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.submitButton.isEnabled)

        binding.submitButton.performClick()
        val deadline = System.currentTimeMillis() + 5_000
        while (sheet.isAdded && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertFalse(sheet.isAdded)
    }
}
