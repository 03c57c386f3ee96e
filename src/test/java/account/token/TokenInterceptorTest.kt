package account.token

import account.UserInfoResp
import account2.AccountManager
import network.NetworkManager
import network.ServerBackedApp
import network.response.BaseResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The app's HTTP client against the replacement server: its requests carry the common parameters
 * and the signed-in user's token, and an expired token is renewed and the request sent again; a
 * token that can't be renewed ends the session.
 */
class TokenInterceptorTest : ServerBackedApp() {
    private fun userInfo() = NetworkManager.get<BaseResp<UserInfoResp>>("/v1/api/user/info")

    @Test
    fun requestsCarryTheCommonParamsAndTheTokenAndAnExpiredTokenIsRenewed() {
        val user = signInAsGuest()
        assertTrue(AccountManager.checkLogin())
        assertEquals(user.userId, userInfo()?.data?.userBean?.userId)

        // The version the app sends is below the server's minimum: the server asks for an update.
        server.state.minVersionCode = 1_000_000
        assertEquals(1001, userInfo()?.statusInfo?.code)
        // Reset so that the requests after this one are answered normally.
        server.state.minVersionCode = 0

        val token = AccountManager.getUserStore().getToken()!!
        // The server now treats this token as expired, so the next request must renew it and still
        // return the same user.
        server.state.expiredTokens += token
        assertEquals(user.userId, userInfo()?.data?.userBean?.userId)
        val renewed = AccountManager.getUserStore().getToken()
        // The renewed token replaces the old one in the store, and the server maps it to the same
        // user.
        assertNotEquals(token, renewed)
        assertEquals(user.userId, server.state.userByToken(renewed)?.id)
    }

    @Test
    fun aTokenTheServerNoLongerRenewsSignsTheUserOut() {
        signInAsGuest()
        // With the token unknown to the server there is nothing to renew, so the request ends with
        // 401.
        server.state.tokens.remove(AccountManager.getUserStore().getToken())

        assertEquals(401, userInfo()?.statusInfo?.code)
        // The 401 also signs the app out and clears the stored token.
        assertFalse(AccountManager.checkLogin())
        assertNull(AccountManager.getUserStore().getToken())
    }
}
