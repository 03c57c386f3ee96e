package com.pelneren.moss.business.setting.impl.ui

import android.content.Intent
import com.pelneren.moss.business.setting.impl.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppDriver
import start.AppStartRunner

/** The settings page opens with its entries; About opens the page that shows the app's version. */
@RunWith(AppStartRunner::class)
class SettingActivityTest {
    private val driver = AppDriver(settleMs = 500, out = {})
    private fun text(id: Int, vararg args: Any) = driver.app.getString(id, *args)

    @Test
    fun theSettingsPageListsItsEntriesAndAboutShowsTheVersion() {
        driver.idle()
        driver.open(Intent(driver.app, SettingActivity::class.java))
        driver.settle()
        val entries = listOf(R.string.setting_account, R.string.setting_contact, R.string.setting_about, R.string.setting_feedback, R.string.logout)
        assertTrue(driver.visibleTexts().containsAll(entries.map { text(it) }))

        assertTrue(driver.act(text(R.string.setting_about)))
        assertTrue(driver.top is SettingAboutActivity)
        assertTrue(text(R.string.setting_app_version, "1.19.6") in driver.visibleTexts())
    }
}
