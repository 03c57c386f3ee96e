package account2

import account.UserBean
import account.listener.AccountListener
import account.source.LogoutFrom
import network.ServerBackedApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/** Signing out: the server ends the session and the app forgets the user and tells its listeners. */
class AccountManagerTest : ServerBackedApp() {
    @Test
    fun signingOutEndsTheSessionOnTheServerAndInTheApp() {
        signInAsGuest()
        val token = AccountManager.getUserStore().getToken()
        val told = ArrayList<LogoutFrom>()
        val listener = object : AccountListener {
            override fun onLogout(logoutFrom: LogoutFrom, user: UserBean) { told += logoutFrom }
        }
        AccountManager.addListener(listener)

        var accepted: Boolean? = null
        AccountManager.logoutWithCallback(LogoutFrom.Manual) { accepted = it }
        await { accepted != null }
        AccountManager.removeListener(listener)

        assertEquals(true, accepted)
        assertNull(server.state.userByToken(token))
        assertFalse(AccountManager.checkLogin())
        assertNull(AccountManager.getUserStore().getToken())
        assertEquals(listOf(LogoutFrom.Manual), told)
    }
}
