package network

import account.UserBean
import account.source.LogoutFrom
import account2.AccountManager
import android.os.Looper
import login3.LoginCallbackBridge
import com.pelneren.moss.account.AccountApi
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import privacy2.PrivacyController
import server.MockServer
import start.AppDriver
import start.AppStartRunner

/** Base of tests that run the app, with its own application, against the runner's replacement server (stubs/server). */
@RunWith(AppStartRunner::class)
abstract class ServerBackedApp {
    /**
     * The runner's server, shared by every test this runner runs.
     */
    val server: MockServer get() = AppStartRunner.server

    /** Runs the main looper, giving background work real time, until [done] (at most 10 s). */
    fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            // Idles first, so done() sees the work already posted.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // Checked after done(), so a condition met at the last moment still passes.
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out")
            // Gives background threads real time between looper runs.
            Thread.sleep(10)
        }
    }

    /**
     * Ends the session a test leaves: the account state outlives the app in this process, and the
     * next app would start with a token that the next server doesn't know. The values it posts are
     * delivered at once: a LiveData whose post is dropped with the looper's queue takes no more posts.
     */
    @After
    fun signOut() {
        AccountManager.clearSession(LogoutFrom.Manual)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Agrees to the privacy terms, as the first start asks, and waits for the account set-up that follows (signed out). */
    fun agreeToPrivacy() {
        // Clears any session the previous test left before the set-up starts.
        signOut()
        PrivacyController.grantPermission()
        // Reads a private field by reflection; it is non-null once the account set-up has
        // finished.
        val depend = AccountApi::class.java.getDeclaredField("depend").apply { isAccessible = true }
        await { depend.get(AccountApi) != null }
    }

    /** Agrees to the privacy terms and signs in through the app's guest sign-in; the signed-in user. */
    fun signInAsGuest(): UserBean {
        agreeToPrivacy()
        var user: UserBean? = null
        // The callback receives the guest sign-in result; null data keeps the wait going.
        LoginCallbackBridge().attachCallback { user = it?.data }
        await { user != null }
        return user!!
    }

    /** Starts the app from the launcher, agrees to the privacy terms there, signs in as a guest and lets the app settle; the user. */
    fun startSignedIn(driver: AppDriver): UserBean {
        driver.open(driver.launcherIntent()!!)
        driver.settle()
        driver.act("Agree")
        // Settles again so the screens catch up with the signed-in user.
        return signInAsGuest().also { driver.settle() }
    }
}
