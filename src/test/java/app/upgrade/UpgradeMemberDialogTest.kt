/*
 * Signs in through the server's phone login endpoint with loginType "3" and logs that user into
 * AccountManager as Anonymous. It then shows the prompt on a bare activity and taps the binding's
 * container. Finally it polls the shadow activity for a started intent, expecting
 * SubscribeActivity, and checks that the prompt is no longer added.
 */
package app.upgrade

import account.UserBean
import account.source.LoginFrom
import account2.AccountManager
import android.content.Intent
import android.os.Looper
import app.util.jsonObjectOf
import com.pelneren.moss.business.wallet.impl.ui.subscription.SubscribeActivity
import network.NetworkManager
import network.response.BaseResp
import androidx.appcompat.app.AppCompatActivity
import app.creator.binding.DetectHintBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppStartRunner

/** The upgrade prompt: Upgrade opens the subscription page and closes the prompt. */
@RunWith(AppStartRunner::class)
class UpgradeMemberDialogTest {
    @Test
    fun upgradeOpensTheSubscriptionPage() {
        val user = NetworkManager.postJson<BaseResp<UserBean>>("/v1/api/user/login/phone", jsonObjectOf("loginType" to "3"))!!.data!!
        AccountManager.login(user, LoginFrom.Anonymous)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        UpgradeMemberDialog.show(activity.supportFragmentManager, UpgradeMemberDialog.Param("pro_model")) {}
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(UpgradeMemberDialog.TAG) as UpgradeMemberDialog

        (dialog.getBinding() as DetectHintBinding).container.performClick()
        var started: Intent? = null
        val deadline = System.currentTimeMillis() + 5_000
        // The start is not seen right after the click, so the main looper is idled every 20 ms for
        // up to 5 s.
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            // nextStartedActivity takes the intent from the shadow's queue and is null until some
            // activity has been started.
            started = shadowOf(activity).nextStartedActivity
        }
        assertEquals(SubscribeActivity::class.java.name, started?.component?.className)
        assertFalse(dialog.isAdded)
    }
}
