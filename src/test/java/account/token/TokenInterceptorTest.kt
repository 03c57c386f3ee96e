package account.token

import account.UserInfoResp
import account2.AccountManager
import app.cache2.CacheConfig
import app.cache2.CacheManager
import app.cache2.executeWithCache
import app.network.client.Timeout
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import network.NetworkManager
import network.ServerBackedApp
import network.gson.GsonProvider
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
 * token that can't be renewed ends the session. An error status read through the cache is a
 * failure and is not cached.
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
        server.state.minVersionCode = 0

        val token = AccountManager.getUserStore().getToken()!!
        server.state.expiredTokens += token
        assertEquals(user.userId, userInfo()?.data?.userBean?.userId)
        val renewed = AccountManager.getUserStore().getToken()
        assertNotEquals(token, renewed)
        assertEquals(user.userId, server.state.userByToken(renewed)?.id)
    }

    @Test
    fun aTokenTheServerNoLongerRenewsSignsTheUserOut() {
        signInAsGuest()
        server.state.tokens.remove(AccountManager.getUserStore().getToken())

        assertEquals(401, userInfo()?.statusInfo?.code)
        assertFalse(AccountManager.checkLogin())
        assertNull(AccountManager.getUserStore().getToken())
    }

    @Test
    fun anErrorStatusReadThroughTheCacheIsAFailureAndIsNotCached() {
        signInAsGuest()
        val gson = GsonProvider.getGson()
        val results = runBlocking {
            NetworkManager.httpInterface.get("/v1/api/user/no_such_info", emptyMap(), emptyMap(), null)
                .executeWithCache<BaseResp<UserInfoResp>>(CacheConfig("user-info", Timeout(1, TimeUnit.HOURS)),
                    fromCache = { gson.fromJson(it, BaseResp::class.java) as BaseResp<UserInfoResp> }, toCache = { gson.toJson(it) }, gson = gson)
                .toList()
        }
        assertEquals(listOf(false), results.map { it.success })
        assertNull(CacheManager.get("user-info"))
    }
}
