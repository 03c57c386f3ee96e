package com.pelneren.moss.business.router.impl.route

import app.sequence.ClaymoreServiceLoader
import com.pelneren.moss.business.setting.impl.ui.SettingActivity
import com.pelneren.moss.business.web.impl.ui.WebActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import router.api.SchemeHandler
import start.AppDriver
import start.AppStartRunner

/** A link of the app's scheme, opened as a browser opens it, reaches its screen through RouteActivity. */
@RunWith(AppStartRunner::class)
class RouteActivityTest {
    @Test
    fun linksOpenTheirScreensAndTheRouteScreenCloses() {
        val driver = AppDriver(settleMs = 500, out = {})
        driver.open(driver.linkIntent("sampleapp://web?url=http%3A%2F%2F127.0.0.1%2Fhelp&title=Help")!!)
        driver.settle()
        assertTrue(driver.top is WebActivity)
        assertTrue("Help" in driver.visibleTexts())
        assertTrue(driver.stack.none { it.activity is RouteActivity })

        // A screen hands a link to the app's scheme handler: the same routing opens the settings.
        ClaymoreServiceLoader.loadFirst(SchemeHandler::class.java).handleScheme(driver.top, "sampleapp://setting")
        driver.settle()
        assertTrue(driver.top is SettingActivity)
    }
}
