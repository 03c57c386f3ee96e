/*
 * After startSignedIn, opens SettingActivity and checks that the credit rewards sheet shows its
 * title, message and button. It then checks that tapping the button removes the message.
 */
package reward.dialog

import android.content.Intent
import com.pelneren.moss.business.setting.impl.ui.SettingActivity
import network.ServerBackedApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import start.AppDriver

/** The credit rewards sheet: after sign-in, the next screen shows the server's message; its action closes it. */
class CreditRewardsDialogTest : ServerBackedApp() {
    private val driver = AppDriver(settleMs = 500, out = {})

    @Test
    fun afterSignInTheNextScreenShowsTheServersRewards() {
        startSignedIn(driver)
        driver.open(Intent(driver.app, SettingActivity::class.java))
        driver.settle()
        val message = "Your old credit pack is now 100 credits in your balance."
        // The first argument lists what the screen showed, so a failure reports it.
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().containsAll(listOf("Credit rewards", message, "Got it")))
        // act returns false when nothing shown carries the text, and it settles the app before
        // returning.
        assertTrue(driver.act("Got it"))
        assertFalse(message in driver.visibleTexts())
    }
}
