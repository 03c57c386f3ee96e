package setting.intro

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.sequence.ClaymoreServiceLoader
import app.settings.UltronRegistry
import com.pelneren.moss.business.setting.impl.ui.SettingActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import privacy.PrivacyManager
import privacy2.PrivacyController
import start.AppDriver
import start.AppStartRunner

/** The server's config introduces a new version: the intro sheet shows once, and not again on the next check. */
@RunWith(AppStartRunner::class)
class VersionIntroBottomDialogTest {
    private val driver = AppDriver(settleMs = 500, out = {})

    @After
    fun noIntro() {
        System.clearProperty("moss.server.versionIntro")
    }

    @Test
    fun aNewVersionIntroShowsOnce() {
        System.setProperty("moss.server.versionIntro", "true")
        driver.idle()
        PrivacyController.grantPermission()
        val deadline = System.currentTimeMillis() + 5_000
        while (UltronRegistry.get("common_config")?.json == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val activity = driver.open(Intent(driver.app, SettingActivity::class.java)) as AppCompatActivity
        driver.settle()
        val fragments = activity.supportFragmentManager

        val privacy = ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java)
        privacy.attachFragmentManager(fragments)
        driver.idle()
        val intro = fragments.fragments.filterIsInstance<VersionIntroBottomDialog>().single()
        assertTrue("What's new" in driver.visibleTexts())

        intro.dismiss()
        privacy.attachFragmentManager(fragments)
        driver.idle()
        assertTrue(fragments.fragments.none { it is VersionIntroBottomDialog })
    }
}
