package setting.intro

import androidx.appcompat.app.AppCompatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppDriver
import start.AppStartRunner

/**
 * The server's config introduces a new version: home shows the intro sheet once (each feature's
 * title above its detail, the button with its word), its button closes it, and the next start
 * shows it no more.
 */
@RunWith(AppStartRunner::class)
class VersionIntroBottomDialogTest {
    private val driver = AppDriver(settleMs = 500, out = {})

    @After
    fun noIntro() {
        // System properties outlive the test; clearing it keeps the intro out of the tests that
        // follow in this process.
        System.clearProperty("moss.server.versionIntro")
    }

    private fun intros() = (driver.top as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<VersionIntroBottomDialog>()

    @Test
    fun homeShowsANewVersionIntroOnce() {
        // Set before the launcher opens, so the first start reads it.
        System.setProperty("moss.server.versionIntro", "true")
        driver.idle()
        driver.open(driver.launcherIntent()!!)
        driver.settle()
        assertTrue(driver.act("Agree"))
        // The sheet is added some time after Agree; single() below needs exactly one.
        driver.idleUntil { intros().isNotEmpty() }
        driver.idle()
        val sheet = intros().single().requireView()
        assertEquals(listOf("What's new", "Faster creation", "Videos are ready sooner.", "Got it"), driver.texts(sheet.rootView))

        assertTrue(driver.act("Got it"))
        assertTrue(intros().isEmpty())
        // A fresh start after closing every activity: the intro must not show a second time.
        driver.closeAll()
        driver.open(driver.launcherIntent()!!)
        driver.settle()
        assertTrue(intros().isEmpty())
    }
}
