package com.pelneren.moss.app

import com.pelneren.moss.R
import com.pelneren.moss.business.home.impl.ui.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import privacy2.PrivacyController
import start.AppDriver
import start.AppStartRunner

/**
 * The first privacy dialog's own Agree opens home, in a process of its own as [FirstStartTest]; no
 * identifier is shared before it.
 */
@RunWith(AppStartRunner::class)
@Config(instrumentedPackages = ["start.agree"])
class FirstStartAgreeTest {
    @Test
    fun agreeingToTheFirstDialogOpensHome() {
        val driver = AppDriver(settleMs = 1000, out = {})
        driver.open(driver.launcherIntent()!!)
        driver.settle()
        assertTrue(driver.app.getString(R.string.privacy_dialog_title) in driver.visibleTexts())
        // Before Agree, no uuid has been handed out.
        assertEquals("", PrivacyController.uuidOrEmpty)
        // Agree is tapped on the first dialog itself, without going through the remind dialog.
        assertTrue(driver.act(driver.app.getString(R.string.privacy_dialog_agree)))
        assertTrue(driver.top is HomeActivity)
        // Once agreed, uuidOrEmpty gives the uuid.
        assertEquals(PrivacyController.uuid, PrivacyController.uuidOrEmpty)
    }
}
