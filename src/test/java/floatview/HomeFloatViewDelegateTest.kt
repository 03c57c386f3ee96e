package floatview

import app.creator.processing.ProcessingManager
import app.util.jsonObjectOf
import com.google.gson.JsonObject
import network.NetworkManager
import network.ServerBackedApp
import network.response.BaseResp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import start.AppDriver

/**
 * Home's float shows a running creation's progress until Settings' Show creation progress is turned off. A class of its
 * own: the progress is the process's, so a home left open by another test would take the float.
 */
class HomeFloatViewDelegateTest : ServerBackedApp() {
    private val driver = AppDriver(settleMs = 1000, out = {})

    @Test
    fun theProgressFloatShowsARunningCreationUntilSettingsTurnItOff() {
        startSignedIn(driver)
        // The creation page's own request (its web page sends it) starts a video; home's float counts it ("0/1").
        NetworkManager.postJson<BaseResp<JsonObject>>("/v1/api/multimodal/video/create", jsonObjectOf("desc" to "A fox in snow"))
        // Fetches at once instead of waiting for the app's own polling.
        ProcessingManager.fetchProcessingData()
        // The float's text is a count such as "0/1".
        val floatShown = { driver.visibleTexts().any { it.matches(Regex("\\d+/\\d+")) } }
        driver.idleUntil(done = floatShown)
        assertTrue(floatShown())

        driver.act("Me")
        driver.act("More")
        // The More page's toggle is Show creation progress; turning it off hides the float.
        assertTrue(driver.act("id/toggle"))
        driver.act("back")
        driver.act("Home")
        // Back on Home, no count is shown.
        assertFalse(floatShown())
    }
}
