/*
 * Tests the optional update offer at start and how the update interceptor treats bodies that are
 * not JSON objects. The first test sets a system property for the server's update type, launches
 * the app, agrees to the terms, and polls the main looper until the dialog is added, then taps
 * Update now. The second test builds an OkHttp client in which AppUpdateInterceptor sits in front
 * of a stub that answers every call itself.
 */
package setting.update

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import start.AppStartRunner

/** The server offers an optional update: home, once the privacy terms are agreed, shows the update dialog with its text, and Update now sends the user to the store and closes. */
@RunWith(AppStartRunner::class)
class AppUpdateDialogTest {
    private val driver = AppDriver(settleMs = 500, out = {})

    @After
    fun noUpdate() {
        // Cleared after each test so the update offer does not carry over to later tests in the
        // same process.
        System.clearProperty("moss.server.updateType")
    }

    @Test
    fun homeOffersAnOptionalUpdateAndUpdateNowOpensTheStore() {
        System.setProperty("moss.server.updateType", UpdateInfo.OPTIONAL.toString())
        driver.idle()
        driver.open(driver.launcherIntent()!!)
        driver.settle()
        assertTrue(driver.act("Agree"))
        driver.settle()
        val home = driver.top as AppCompatActivity
        // Waits up to 10 seconds of wall time, running the main looper every 20 ms, because the
        // dialog is added asynchronously after home opens.
        val deadline = System.currentTimeMillis() + 10_000
        while (home.supportFragmentManager.fragments.none { it is AppUpdateDialog } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        driver.idle()
        val dialog = home.supportFragmentManager.fragments.filterIsInstance<AppUpdateDialog>().single()
        assertTrue("A new version is ready" in driver.visibleTexts())

        // Update now is clicked through the dialog's binding directly.
        dialog.binding.settingUpdateOkTv.performClick()
        driver.idle()
        assertEquals("market://details?id=${driver.app.packageName}", shadowOf(driver.app).nextStartedActivity.dataString)
        // After the click, the dialog is no longer added.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun aJsonResponseThatIsNoObjectPassesThroughTheUpdateCheck() {
        // A JSON array and an empty body are both checked.
        for (body in listOf("[]", "")) {
            // Application interceptors run in the order they are added, so AppUpdateInterceptor
            // receives the stub's response. The stub never calls proceed, so no request leaves the
            // client.
            val client = OkHttpClient.Builder().addInterceptor(AppUpdateInterceptor()).addInterceptor { chain ->
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(body.toResponseBody("application/json".toMediaType())).build()
            }.build()
            // The body the caller reads must equal the one the stub sent, so the interceptor
            // neither consumed nor replaced it.
            client.newCall(Request.Builder().url("http://127.0.0.1/").build()).execute().use { assertEquals(body, it.body!!.string()) }
        }
    }
}
