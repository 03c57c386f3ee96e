package com.pelneren.moss.business.router.impl.route

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children
import com.pelneren.moss.business.web.impl.ui.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import start.AppStartRunner

/** A link of the app's scheme, opened as a browser opens it, reaches its screen through RouteActivity: a web link opens the page. */
@RunWith(AppStartRunner::class)
class RouteActivityTest {
    @Test
    fun aWebLinkOpensThePageAndTheRouteScreenCloses() {
        val driver = AppDriver(settleMs = 500, out = {})
        // A link is followed once the privacy terms are agreed to, as on a first start.
        driver.open(driver.launcherIntent()!!)
        driver.settle()
        driver.act("Agree")
        driver.open(driver.linkIntent("sampleapp://web?url=http%3A%2F%2F127.0.0.1%2Fhelp&title=Help")!!)
        driver.settle()
        assertTrue(driver.top is WebActivity)
        assertTrue("Help" in driver.visibleTexts())
        // Walks the view tree level by level and stops at the first level with no children; the
        // first WebView found is the page's.
        val web = generateSequence(listOf<View>(driver.top!!.window.decorView)) { level -> level.flatMap { v -> (v as? ViewGroup)?.children?.toList().orEmpty() }.takeIf { it.isNotEmpty() } }
            .flatten().filterIsInstance<WebView>().first()
        assertEquals("http://127.0.0.1/help", shadowOf(web).lastLoadedUrl)
        // RouteActivity only forwards the link, so it must not stay on the stack.
        assertTrue(driver.stack.none { it.activity is RouteActivity })
    }
}
