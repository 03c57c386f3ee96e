package setting.update

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.sequence.ClaymoreServiceLoader
import com.pelneren.moss.business.setting.impl.ui.SettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import privacy.PrivacyManager
import privacy2.PrivacyController
import start.AppDriver
import start.AppStartRunner

/** The server offers an optional update: the update dialog shows its text, and Update now sends the user to the store and closes. */
@RunWith(AppStartRunner::class)
class AppUpdateDialogTest {
    private val driver = AppDriver(settleMs = 500, out = {})

    @After
    fun noUpdate() {
        System.clearProperty("moss.server.updateType")
    }

    @Test
    fun anOptionalUpdateIsOfferedAndUpdateNowOpensTheStore() {
        System.setProperty("moss.server.updateType", UpdateInfo.OPTIONAL.toString())
        driver.idle()
        val activity = driver.open(Intent(driver.app, SettingActivity::class.java)) as AppCompatActivity
        driver.settle()
        PrivacyController.grantPermission()
        var offered: Boolean? = null
        ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java).checkUpdate(activity) { offered = it }
        val deadline = System.currentTimeMillis() + 5_000
        while (offered == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        driver.idle()
        assertEquals(true, offered)
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<AppUpdateDialog>().single()
        assertTrue("A new version is ready" in driver.visibleTexts())

        dialog.binding.settingUpdateOkTv.performClick()
        driver.idle()
        assertEquals("market://details?id=${driver.app.packageName}", shadowOf(driver.app).nextStartedActivity.dataString)
        assertFalse(dialog.isAdded)
    }
}
