package feedback

import account.UserBean
import account.source.LoginFrom
import account2.AccountManager
import android.content.Intent
import android.os.Looper
import app.util.jsonObjectOf
import com.pelneren.moss.business.setting.impl.ui.feedback.SettingFeedbackActivity
import network.NetworkManager
import network.response.BaseResp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppStartRunner

/** Sending feedback: submit stays off until a type is picked and the problem described; the server takes it and the page closes. */
@RunWith(AppStartRunner::class)
class SettingFeedbackFragmentTest {
    @Test
    fun feedbackWithATypeAndADescriptionIsSentAndThePageCloses() {
        val user = NetworkManager.postJson<BaseResp<UserBean>>("/v1/api/user/login/phone", jsonObjectOf("loginType" to "3"))!!.data!!
        AccountManager.login(user, LoginFrom.Anonymous)
        val intent = Intent(RuntimeEnvironment.getApplication(), SettingFeedbackActivity::class.java)
            .putExtra(SettingFeedbackActivity.ARGS_KEY, ListItemData(0))
        val activity = Robolectric.buildActivity(SettingFeedbackActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<SettingFeedbackFragment>().single()
        val binding = page.binding!!

        binding.contentEdt.setText("The video stops after two seconds")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(binding.confirmButton.isEnabled)
        binding.valueList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.confirmButton.isEnabled)

        binding.confirmButton.performClick()
        val deadline = System.currentTimeMillis() + 5_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(activity.isFinishing)
    }
}
