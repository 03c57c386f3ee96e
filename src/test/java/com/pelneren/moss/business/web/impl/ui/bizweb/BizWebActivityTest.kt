/*
 * Opens a bundled web page through a route and plays the part of the page by sending JSON messages
 * straight into the JS bridge object, then checks how the app answers. openPage first agrees to
 * the privacy terms and routes to BizWebActivity. It then finds the WebView inside the top
 * activity's decor view and takes the bridge registered under the app name plus "NativeBridge".
 * The tests read the shadow web view's last evaluated JavaScript or the top activity. After each
 * bridge call they idle or settle the looper so the app's posted replies run before the asserts.
 */
package com.pelneren.moss.business.web.impl.ui.bizweb

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import app.webcontainer2.WebContainerService
import com.pelneren.moss.business.router.impl.route.RouteActivity
import com.pelneren.moss.business.setting.impl.ui.SettingActivity
import jsbridge.JsBridgeObject
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import start.AppDriver
import start.AppStartRunner

/**
 * A route opens a bundled web page (BizWebActivity); the page and the app talk through the JS
 * bridge, driven here by the messages a page would send.
 */
@RunWith(AppStartRunner::class)
class BizWebActivityTest {
    private val driver = AppDriver(settleMs = 500, out = {})

    /**
     * Depth-first search that returns the view itself if it is a WebView, or else the first
     * WebView among a ViewGroup's children in index order; a leaf that is not a WebView gives
     * null.
     */
    private fun webView(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    /** Opens the page; gives its web view and the bridge object the page calls. */
    private fun openPage(): Pair<ShadowWebView, JsBridgeObject> {
        // A link is followed once the privacy terms are agreed to, as on a first start.
        driver.open(driver.launcherIntent()!!)
        driver.settle()
        driver.act("Agree")
        driver.open(RouteActivity.buildIntent(driver.app, "sampleapp://bizH5?bundleName=videoApp&title=Player"))
        driver.settle()
        assertTrue(driver.top is BizWebActivity)
        assertTrue("Player" in driver.visibleTexts())
        // The !! fails the test at once when no WebView is found under the decor view, rather than
        // later on a null shadow.
        val web = shadowOf(webView(driver.top!!.window.decorView)!!)
        // The name must match the one the web container registered; a lookup under any other name
        // gives null, and the cast then throws.
        return web to web.getJavascriptInterface(WebContainerService.defaultConfig().appName + "NativeBridge") as JsBridgeObject
    }

    @Test
    fun aBridgeCallFromThePageIsAnsweredByItsHandler() {
        val (web, bridge) = openPage()
        // The request carries callbackId "7", and the reply must echo it inside an onCallJsResult
        // call so that the page can match the answer to its request.
        bridge.callNative("""{"methodName":"getUserToken","callbackId":"7","params":{}}""")
        // Bridge calls post their replies to the main looper, so nothing is evaluated in the page
        // until the looper is idled.
        driver.idle()
        val answer = web.lastEvaluatedJavascript
        assertTrue(answer, answer.contains("onCallJsResult") && answer.contains("\"callbackId\":\"7\""))
    }

    @Test
    fun theAppTellsThePageItsSettingsOnlyOnceThePageIsReady() {
        val (web, bridge) = openPage()
        // Until the page reports itself ready, the app has pushed nothing into it, so no
        // JavaScript has been evaluated yet.
        assertNull(web.lastEvaluatedJavascript)
        // An empty callbackId asks for no answer; the expected effect is a callJs push of
        // setNetCommonParams.
        bridge.callNative("""{"methodName":"onPageReady","callbackId":""}""")
        driver.idle()
        val call = web.lastEvaluatedJavascript
        assertTrue(call, call.contains(".callJs(") && call.contains("setNetCommonParams"))
    }

    @Test
    fun thePageOpensAnotherScreenThroughTheAppsSchemeHandler() {
        val (_, bridge) = openPage()
        bridge.callNative("""{"methodName":"jumpPage","callbackId":"8","params":{"openUrl":"sampleapp://setting"}}""")
        driver.settle()
        assertTrue(driver.top is SettingActivity)
    }

    @Test
    fun withoutToolbarColorsThePageTitleStandsApartFromTheToolbar() {
        openPage()
        // single() fails if the activity holds no BizWebFragment or more than one.
        val page = (driver.top as BizWebActivity).supportFragmentManager.fragments.filterIsInstance<BizWebFragment>().single()
        assertNotEquals(page.getTintColor(), (driver.find("Player") as TextView).currentTextColor)
    }
}
