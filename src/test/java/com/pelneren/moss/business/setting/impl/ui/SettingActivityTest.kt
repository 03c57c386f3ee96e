package com.pelneren.moss.business.setting.impl.ui

import account.UserBean
import account.source.LoginFrom
import account2.AccountManager
import android.content.Intent
import app.util.jsonObjectOf
import app.wallet.WalletRepository
import com.pelneren.moss.business.setting.impl.R
import com.pelneren.moss.business.setting.impl.ui.feedback.SettingFeedbackActivity
import com.pelneren.moss.business.web.impl.ui.WebActivity
import com.pelneren.moss.business.web.impl.ui.WebFragment
import network.NetworkManager
import network.response.BaseResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppDriver
import start.AppStartRunner

/** The settings page opens with its entries; About opens the page that shows the app's version, whose Contact us writes a mail and Feedback and help opens feedback; Tutorial and Apply for API access open the server's pages; Log out, once confirmed, signs out and closes it. */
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
        // The version is formatted into setting_app_version, so "1.19.6" must match the app's
        // version name.
        assertTrue(text(R.string.setting_app_version, "1.19.6") in driver.visibleTexts())

        assertTrue(driver.act(text(R.string.setting_contact)))
        // Contact us leaves the app; its intent is recorded in driver.outside with a bare mailto:
        // and no address.
        assertEquals("mailto:", driver.outside.last().dataString)
        assertTrue(driver.act(text(R.string.setting_feedback)))
        assertTrue(driver.top is SettingFeedbackActivity)
    }

    @Test
    fun tutorialAndApiAccessOpenTheServersPages() {
        driver.idle()
        driver.open(driver.launcherIntent()!!)
        driver.settle()
        assertTrue(driver.act("Agree"))
        driver.open(Intent(driver.app, SettingActivity::class.java))
        driver.settle()
        for ((entry, page) in listOf(R.string.tutorial_page_title to "tutorial.html", R.string.setting_api to "api-access.html")) {
            assertTrue(driver.act(text(entry)))
            val web = driver.top as WebActivity
            // The URL is the test server's base URL plus /doc/<page>. It is read from the
            // WebFragment arguments, not from a loaded page.
            assertEquals("${AppStartRunner.server.baseUrl}/doc/$page", web.intent.getBundleExtra(WebFragment.ARGUMENTS_KEY)!!.getString(WebFragment.URL_PARAM_KEY))
            // Back returns to settings so the next entry can be clicked.
            assertTrue(driver.act("back"))
        }
    }

    @Test
    fun logOutAsksFirstThenSignsOutAndClosesSettings() {
        driver.idle()
        // Sign in through the server's login call directly, then hand that user to AccountManager.
        val user = NetworkManager.postJson<BaseResp<UserBean>>("/v1/api/user/login/phone", jsonObjectOf("loginType" to "3"))!!.data!!
        AccountManager.login(user, LoginFrom.Anonymous)
        driver.open(Intent(driver.app, SettingActivity::class.java))
        driver.settle()
        // The sign-in's refreshes come back first: one under way when the server ends the session signs the app out as
        // expired, which opens the expired-sign-in page.
        driver.idleUntil(20) { AccountManager.infoLiveData.value != null && WalletRepository.getCreditLiveDataValue().value != null }

        assertTrue(driver.act(text(R.string.logout)))
        assertTrue(text(R.string.logout_confirm_title) in driver.visibleTexts())
        // The first Log out opens the confirm dialog, whose button carries the same text; this
        // second act confirms.
        assertTrue(driver.act(text(R.string.logout)))
        driver.idleUntil(20) { !AccountManager.checkLogin() }
        driver.settle()
        assertFalse(AccountManager.checkLogin())
        // No page is left on top: settings closed and the expired-sign-in page never opened.
        assertNull(driver.top)
    }
}
