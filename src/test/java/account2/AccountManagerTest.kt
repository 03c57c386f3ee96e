package account2

import account.UserBean
import account.listener.AccountListener
import account.source.LogoutFrom
import android.content.Context
import android.net.ConnectivityManager
import app.wallet.WalletRepository
import network.ServerBackedApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Signing out: the server ends the session and the app forgets the user and tells its listeners. */
class AccountManagerTest : ServerBackedApp() {
    @Test
    fun signingOutEndsTheSessionOnTheServerAndInTheApp() {
        signInAsGuest()
        // The refreshes that the sign-in starts come back first (the profile with its wallet; the credits, the last of
        // the wallet's fetches): one still under way when the server ends the session is answered 401 and signs the app
        // out as expired.
        await { AccountManager.infoLiveData.value != null && WalletRepository.getCreditLiveDataValue().value != null }
        val token = AccountManager.getUserStore().getToken()
        val told = ArrayList<LogoutFrom>()
        val listener = object : AccountListener {
            override fun onLogout(logoutFrom: LogoutFrom, user: UserBean) { told += logoutFrom }
        }
        // Added only for the sign-out and removed right after it, so it hears only that one.
        AccountManager.addListener(listener)

        var accepted: Boolean? = null
        AccountManager.logoutWithCallback(LogoutFrom.Manual) { accepted = it }
        // The callback may arrive later, so this waits until it has run.
        await { accepted != null }
        AccountManager.removeListener(listener)

        assertEquals(true, accepted)
        // The old token no longer maps to any user on the server.
        assertNull(server.state.userByToken(token))
        assertFalse(AccountManager.checkLogin())
        assertNull(AccountManager.getUserStore().getToken())
        // Exactly one onLogout, and it is Manual. A late refresh answered 401 would add a second
        // one, as expired.
        assertEquals(listOf(LogoutFrom.Manual), told)
    }

    @Test
    fun signingOutOfflineStillEndsTheSessionInTheApp() {
        signInAsGuest()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Without a default network the server can't be reached.
        shadowOf(connectivity).setDefaultNetworkActive(false)

        var accepted: Boolean? = null
        AccountManager.logoutWithCallback(LogoutFrom.Manual) { accepted = it }
        await { accepted != null }

        // The callback reports false because the server never confirmed the sign-out, yet the app
        // still clears its session.
        assertEquals(false, accepted)
        assertFalse(AccountManager.checkLogin())
        assertNull(AccountManager.getUserStore().getToken())
    }
}
