package reward.dialog

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppDriver
import start.AppStartRunner

/** The credit rewards sheet over the home screen: shows its texts; its action runs and closes it. */
@RunWith(AppStartRunner::class)
class CreditRewardsDialogTest {
    private val driver = AppDriver(settleMs = 500, out = {})

    @Test
    fun theSheetShowsItsTextsAndItsActionClosesIt() {
        driver.idle()
        driver.open(driver.launcherIntent()!!)
        driver.settle()
        driver.act(driver.app.getString(com.pelneren.moss.R.string.privacy_dialog_agree))
        var confirmed = false
        CreditRewardsDialog.show((driver.top as FragmentActivity).supportFragmentManager,
            CreditRewardsDialog.Args("Members", "You got 300 credits", "Claim"), confirmAction = { confirmed = true })
        driver.settle()
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().containsAll(listOf("You got 300 credits", "Claim")))
        assertTrue(driver.act("Claim"))
        assertTrue(confirmed)
        assertFalse("Claim" in driver.visibleTexts())
    }
}
