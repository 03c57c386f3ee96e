package network

import android.os.Looper
import com.pelneren.moss.account.AccountApi
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import privacy2.PrivacyController
import server.MockServer

/**
 * Base of tests that run the app, with its own application, against the replacement server
 * (stubs/server), which starts before the application so that the app calls no written-in address.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ServerBackedApp {
    companion object {
        lateinit var server: MockServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = MockServer(0).start()
            System.setProperty(NetworkManager.BASE_URL_PROPERTY, server.baseUrl)
            System.setProperty("network.wsUrl", server.wsUrl)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /** Runs the main looper, giving background work real time, until [done] (at most 10 s). */
    fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out")
            Thread.sleep(10)
        }
    }

    /** Agrees to the privacy terms, as the first start asks, and waits for the account set-up that follows. */
    fun agreeToPrivacy() {
        PrivacyController.grantPermission()
        val depend = AccountApi::class.java.getDeclaredField("depend").apply { isAccessible = true }
        await { depend.get(AccountApi) != null }
    }
}
