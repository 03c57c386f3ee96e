/*
 * Drives one remote settings group from start to finish. It flushes the main looper, grants
 * privacy, forces a load of common_config, and polls until the stored copy holds the banner. It
 * then checks the in-memory JSON, the stored copy, and a field the privacy manager's app settings
 * parse from it.
 */
package app.settings

import android.os.Looper
import app.sequence.ClaymoreServiceLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import privacy.PrivacyManager
import privacy2.PrivacyController
import repository.UltronRepository
import start.AppStartRunner

/** The remote settings: once privacy is agreed, common_config comes from the server, the app's settings read it, and it is kept for the next start. */
@RunWith(AppStartRunner::class)
class UltronRegistryTest {
    @Test
    fun theCommonConfigIsLoadedFromTheServerReadAndKept() {
        shadowOf(Looper.getMainLooper()).idle()
        PrivacyController.grantPermission()
        val common = UltronRegistry.get("common_config")!!
        common.loadSettings(forceUpdate = true)
        // The expected banner is built from the network.baseUrl system property, so it matches
        // whichever server the runner points at.
        val banner = System.getProperty("network.baseUrl") + "/media/banner/1.png"
        fun kept() = UltronRepository(common.config.ultron(), common).getSetting()?.optString("homeBanners").orEmpty()
        val deadline = System.currentTimeMillis() + 5_000
        // Polls every 20 ms for up to 5 s. On timeout the loop just ends, and the assertions below
        // report the failure.
        while (banner !in kept() && System.currentTimeMillis() < deadline) Thread.sleep(20)

        assertTrue(banner in common.json!!.getString("homeBanners"))
        assertTrue(banner in kept())
        val issues = ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java).appSetting.feedbackIssuesBean
        assertEquals(listOf("Error", "Quality"), issues.feedbackIssueMaps.map { it.titleAlias })
    }
}
