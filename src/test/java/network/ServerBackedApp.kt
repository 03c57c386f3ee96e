package network

import account.UserBean
import account.source.LogoutFrom
import account2.AccountManager
import android.os.Looper
import login3.LoginCallbackBridge
import com.pelneren.moss.account.AccountApi
import org.junit.After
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

    /**
     * Ends the session a test leaves: the account state outlives the app in this process, and the
     * next app would start with a token that the next server doesn't know.
     */
    @After
    fun signOut() = AccountManager.clearSession(LogoutFrom.Manual)

    /** Agrees to the privacy terms, as the first start asks, and waits for the account set-up that follows (signed out). */
    fun agreeToPrivacy() {
        signOut()
        PrivacyController.grantPermission()
        val depend = AccountApi::class.java.getDeclaredField("depend").apply { isAccessible = true }
        await { depend.get(AccountApi) != null }
    }

    /** Agrees to the privacy terms and signs in through the app's guest sign-in; the signed-in user. */
    fun signInAsGuest(): UserBean {
        agreeToPrivacy()
        var user: UserBean? = null
        LoginCallbackBridge().attachCallback { user = it?.data }
        await { user != null }
        return user!!
    }
}
