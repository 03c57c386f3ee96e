package account.token

import account.UserBean
import account.UserInfoResp
import account2.AccountManager
import login3.LoginCallbackBridge
import network.NetworkManager
import network.ServerBackedApp
import network.response.BaseResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The app's HTTP client against the replacement server: its requests carry the common parameters
 * and the signed-in user's token, and an expired token is renewed and the request sent again.
 */
class TokenInterceptorTest : ServerBackedApp() {
    private fun userInfo() = NetworkManager.get<BaseResp<UserInfoResp>>("/v1/api/user/info")

    @Test
    fun requestsCarryTheCommonParamsAndTheTokenAndAnExpiredTokenIsRenewed() {
        agreeToPrivacy()
        var user: UserBean? = null
        LoginCallbackBridge().attachCallback { user = it?.data }
        await { user != null }
        assertTrue(AccountManager.checkLogin())
        assertEquals(user!!.userId, userInfo()?.data?.userBean?.userId)

        // The version the app sends is below the server's minimum: the server asks for an update.
        server.state.minVersionCode = 1_000_000
        assertEquals(1001, userInfo()?.statusInfo?.code)
        server.state.minVersionCode = 0

        val token = AccountManager.getUserStore().getToken()!!
        server.state.expiredTokens += token
        assertEquals(user!!.userId, userInfo()?.data?.userBean?.userId)
        val renewed = AccountManager.getUserStore().getToken()
        assertNotEquals(token, renewed)
        assertEquals(user!!.userId, server.state.userByToken(renewed)?.id)
    }
}
