package app.praise

import app.sequence.ClaymoreServiceLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog
import privacy.PrivacyAction
import privacy.PrivacyManager
import setting.repository.SettingRepository
import start.AppDriver
import start.AppStartRunner

/**
 * When the app asks Google Play for an in-app review. The real review library runs here up to its
 * request (logged under PlayCore), which Play then refuses: no official Play Store is installed.
 */
@RunWith(AppStartRunner::class)
class PraiseStrategyTest {
    private val driver = AppDriver(settleMs = 1000, out = {})

    /**
     * Each ask writes one requestInAppReview line under PlayCore, so the count of those lines is
     * the number of asks.
     */
    private fun asks() = ShadowLog.getLogsForTag("PlayCore").count { "requestInAppReview" in it.msg }

    @Test
    fun theFifthCreationAsksUnlessTheDeviceIsNew() {
        driver.open(driver.launcherIntent()!!)
        driver.settle()
        // Accepts the privacy terms on the first start, as a user does.
        driver.act("Agree")
        val privacy = ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java)
        // Registered four days ago, past the three-day limit the last step relies on.
        SettingRepository.deviceRegisterTime = System.currentTimeMillis() - 4 * 24 * 3600_000L
        // Four creations ask nothing; the fifth asks once.
        repeat(4) { privacy.addPrivacyAction(PrivacyAction.Create) }
        driver.idle()
        assertEquals(0, asks())
        privacy.addPrivacyAction(PrivacyAction.Create)
        driver.idle()
        assertEquals(1, asks())
        // A device registered under 3 days ago is never asked.
        SettingRepository.deviceRegisterTime = System.currentTimeMillis()
        privacy.addPrivacyAction(PrivacyAction.Create)
        driver.idle()
        assertEquals(1, asks())
    }
}
