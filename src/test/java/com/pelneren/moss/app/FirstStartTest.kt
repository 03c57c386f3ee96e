package com.pelneren.moss.app

import com.pelneren.moss.R
import com.pelneren.moss.business.home.impl.ui.HomeActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.AppDriver
import start.AppStartRunner

/**
 * The app's first start, from the launcher as a device starts it: the privacy dialog shows until
 * it is agreed to, then home opens and later starts go straight home. One story in one app, since
 * the splash keeps the flag in memory as well as in storage, as long as the process lives. A
 * process of its own: a configuration no other test has gives it a sandbox of its own, so that no
 * earlier test's start has agreed already.
 */
@RunWith(AppStartRunner::class)
@Config(instrumentedPackages = ["start.first"])
class FirstStartTest {
    /**
     * One driver for the whole story, so every start runs in the same app and sees the flag held
     * in memory.
     */
    private val driver = AppDriver(settleMs = 1000, out = {})
    private fun text(id: Int) = driver.app.getString(id)
    private fun shows(id: Int) = text(id) in driver.visibleTexts()

    private fun start() {
        driver.open(driver.launcherIntent()!!)
        driver.settle()
    }

    @Test
    fun thePrivacyDialogShowsUntilAgreedAndThenStartsGoStraightHome() {
        // Runs pending main-looper work before the first launch.
        driver.idle()

        // First start: the splash shows the first privacy dialog; Disagree brings the remind
        // dialog, whose Exit closes the app.
        start()
        assertTrue(driver.top is MainSplashActivity)
        assertTrue(shows(R.string.privacy_dialog_title))
        assertTrue(driver.act(text(R.string.privacy_dialog_disagree)))
        assertTrue(shows(R.string.privacy_remind_title))
        assertTrue(driver.act(text(R.string.privacy_remind_exit)))
        // No top activity: Exit left nothing open.
        assertNull(driver.top)

        // Nothing was agreed, so the next start asks again; the remind dialog's Agree opens home.
        start()
        assertTrue(shows(R.string.privacy_dialog_title))
        assertTrue(driver.act(text(R.string.privacy_dialog_disagree)))
        assertTrue(shows(R.string.privacy_remind_title))
        assertTrue(driver.act(text(R.string.privacy_dialog_agree)))
        assertTrue(driver.top is HomeActivity)
        // The splash is off the stack once home opens.
        assertTrue(driver.stack.none { it.activity is MainSplashActivity })

        // A later start skips the dialog: the flag was kept in storage.
        assertFalse(MMKV.defaultMMKV().decodeBool("START_PRIVACY_DIALOG", true))
        // Closing the activities leaves the process running, so the next start sees the stored
        // flag and the one held in memory.
        driver.closeAll()
        start()
        assertTrue(driver.top is HomeActivity)
        assertFalse(shows(R.string.privacy_dialog_title))
    }
}
