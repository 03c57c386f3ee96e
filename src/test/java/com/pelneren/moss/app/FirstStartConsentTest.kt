package com.pelneren.moss.app

import com.pelneren.moss.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import privacy2.PrivacyController
import start.AppDriver
import start.AppStartRunner

/** A first start shares no identifier before the privacy dialog is agreed to, in a process of its own as [FirstStartTest]. */
@RunWith(AppStartRunner::class)
@Config(instrumentedPackages = ["start.consent"])
class FirstStartConsentTest {
    @Test
    fun identifiersStayHiddenUntilTheDialogIsAgreed() {
        val driver = AppDriver(settleMs = 1000, out = {})
        driver.open(driver.launcherIntent()!!)
        driver.settle()
        assertTrue(driver.app.getString(R.string.privacy_dialog_title) in driver.visibleTexts())
        assertEquals("", PrivacyController.uuidOrEmpty)
        assertTrue(driver.act(driver.app.getString(R.string.privacy_dialog_agree)))
        assertEquals(PrivacyController.uuid, PrivacyController.uuidOrEmpty)
    }
}
