package com.pelneren.moss.business.web.impl.ui.bizweb

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.webcontainer2.WebContainerService
import com.pelneren.moss.business.router.impl.route.RouteActivity
import jsbridge.JsBridgeObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import start.AppStartRunner

/**
 * A route opens a bundled web page (BizWebActivity); a call the page makes
 * through the JS bridge reaches its handler, whose answer goes back to the page.
 */
@RunWith(AppStartRunner::class)
class BizWebActivityTest {
    private fun webView(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    @Test
    fun aBridgeCallFromThePageIsAnsweredByItsHandler() {
        val driver = AppDriver(settleMs = 500, out = {})
        driver.open(RouteActivity.buildIntent(driver.app, "sampleapp://bizH5?bundleName=videoApp&title=Player"))
        driver.settle()
        assertTrue(driver.top is BizWebActivity)
        assertTrue("Player" in driver.visibleTexts())

        val web = shadowOf(webView(driver.top!!.window.decorView)!!)
        val bridge = web.getJavascriptInterface(WebContainerService.defaultConfig().appName + "NativeBridge") as JsBridgeObject
        bridge.callNative("""{"methodName":"getUserToken","callbackId":"7","params":{}}""")
        driver.idle()
        val answer = web.lastEvaluatedJavascript
        assertTrue(answer, answer.contains("onCallJsResult") && answer.contains("\"callbackId\":\"7\""))
    }
}
