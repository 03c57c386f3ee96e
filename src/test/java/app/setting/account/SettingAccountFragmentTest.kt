/*
 * Checks the account settings page against the server. Each test signs a user in, builds
 * SettingAccountActivity and finds its single SettingAccountFragment. The tests cover three
 * things: a real touch on the delete row starting the logoff route, the phone row showing the
 * number of a user who signed in by SMS code, and a tap on the email copying it to the clipboard.
 */
package app.setting.account

import account.UserBean
import account.source.LoginFrom
import account2.AccountManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import app.setting.databinding.AbstractSettingCardBinding
import app.util.jsonObjectOf
import com.pelneren.moss.business.setting.impl.R
import com.pelneren.moss.business.setting.impl.ui.SettingAccountActivity
import network.NetworkManager
import network.response.BaseResp
import com.pelneren.moss.business.router.impl.route.RouteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppStartRunner

/** Deleting the account: a tap on its words reaches the row; the server's cancel check passes (no paid subscription), so the account page opens the logoff page. */
@RunWith(AppStartRunner::class)
class SettingAccountFragmentTest {
    @Test
    fun deleteAccountChecksWithTheServerAndOpensTheLogoffPage() {
        val app = RuntimeEnvironment.getApplication()
        // Logs in with loginType "3" and no phone. The !! fails if the server returns no user.
        val user = NetworkManager.postJson<BaseResp<UserBean>>("/v1/api/user/login/phone", jsonObjectOf("loginType" to "3"))!!.data!!
        AccountManager.login(user, LoginFrom.Anonymous)
        // visible() lays the views out, so the label has a size and a window position for the
        // touch below.
        val activity = Robolectric.buildActivity(SettingAccountActivity::class.java, Intent(app, SettingAccountActivity::class.java)).setup().visible().get()
        // single() fails if there is no SettingAccountFragment or there is more than one.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<SettingAccountFragment>().single()
        // A tap on the words "Delete account", as a finger gives it: down and up over the label.
        val label = (page.binding as AbstractSettingCardBinding).iconImage.let { (it.parent as ViewGroup).getChildAt(1) as TextView }
        // Confirms that the touched view is the delete label before the tap.
        assertEquals(app.getString(R.string.setting_delete_account), label.text.toString())
        // The centre of the label in window coordinates, which is what the decor view expects. For
        // example, a label at (20, 300) that is 200 wide and 40 high gives x = 120, y = 320.
        val at = IntArray(2).also { label.getLocationInWindow(it) }
        val x = at[0] + label.width / 2f
        val y = at[1] + label.height / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down and up at the same point go through the whole view tree, so the row's own click
            // handling is reached, not only the label's.
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }

        // Polls for up to 10 s. Each round idles the main looper and then sleeps 20 ms, so the
        // server's cancel check has time to answer. It looks for the started activity on both the
        // application and the activity, since either one may have been used to start it.
        var started: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            started = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
        }
        assertEquals(RouteActivity::class.java.name, started!!.component!!.className)
        // The route carries the logoff page in its schema extra.
        assertTrue(started.getStringExtra(RouteActivity.schemaKey)!!.contains("entryPath=logoff.html"))
    }

    @Test
    fun thePhoneRowShowsThePhoneNumberOfAUserSignedInByPhone() {
        val app = RuntimeEnvironment.getApplication()
        NetworkManager.postJson<BaseResp<Any>>("/v1/api/user/login/sms/send", jsonObjectOf("phone" to "+15550100"))
        // The server keeps the code it sent, keyed by phone. getValue throws if no code was
        // stored.
        val code = AppStartRunner.server.state.smsCodes.getValue("+15550100")
        val user = NetworkManager.postJson<BaseResp<UserBean>>("/v1/api/user/login/phone", jsonObjectOf("phone" to "+15550100", "code" to code))!!.data!!
        AccountManager.login(user, LoginFrom.Anonymous)
        val activity = Robolectric.buildActivity(SettingAccountActivity::class.java, Intent(app, SettingAccountActivity::class.java)).setup().visible().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<SettingAccountFragment>().single()
        // Lets the page's posted work run before the phone row is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("+15550100", (page.binding as AbstractSettingCardBinding).descriptionText.text.toString())
    }

    @Test
    fun aTapOnTheEmailCopiesTheEmail() {
        val app = RuntimeEnvironment.getApplication()
        // Signs in with a locally built user and no server call. The test only needs the email on
        // the page.
        AccountManager.login(UserBean(token = "t", userId = "7", realUserID = "7", email = "ada@example.com"), LoginFrom.Google)
        val activity = Robolectric.buildActivity(SettingAccountActivity::class.java, Intent(app, SettingAccountActivity::class.java)).setup().visible().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<SettingAccountFragment>().single()
        shadowOf(Looper.getMainLooper()).idle()
        val email = (page.binding as AbstractSettingCardBinding).titleText
        assertEquals("ada@example.com", email.text.toString())

        // The click copies the email, and the assertion below reads the clipboard's first item.
        email.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("ada@example.com", clipboard.primaryClip?.getItemAt(0)?.text?.toString())
    }
}
